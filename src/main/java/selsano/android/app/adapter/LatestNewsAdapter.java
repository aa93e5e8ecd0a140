/*
 * Feeds a RecyclerView of news cards drawn on a timeline, from a list holding an optional
 * placeholder header item at position 0, the news items, and a placeholder footer item at the end.
 * setNewsList rebuilds this list. getItemViewType maps the last position to the footer view and,
 * when a header was set, position 0 to the header view; all other positions become LatestNewsCard
 * views bound to their item. A tapped card is passed itself to the listener, which can map it back
 * to a position and call getItem.
 */
package selsano.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.LatestNewsCard;

public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private RecyclerClickListener clickListener;
    private SparseArray<String> categoryLabels = new SparseArray<>();
    private ArrayList<NewsListItem> newsList = new ArrayList<>();
    private View headerView;
    private View footerView;
    /**
     * Once setHeaderView has run this stays true; it decides both whether setNewsList inserts a
     * header row and whether position 0 is drawn as the header, so it must be set before the list
     * is given.
     */
    private boolean hasHeader;


    public LatestNewsAdapter(RecyclerClickListener listener) {
        this.clickListener = listener;
    }

    public void setCategoryLabels(SparseArray<String> categoryLabels) {
        this.categoryLabels = categoryLabels;
    }

    public void setHeaderView(View view) {
        hasHeader = true;
        this.headerView = view;
    }


    public void setFooterView(View view){
        this.footerView = view;
    }

    public void setNewsList(List<NewsListItem> model) {
        // A null or empty model still yields one footer row and no header row; for example, two
        // items with a header give four rows: header, two news items, footer.
        newsList.clear();

        if (model!= null && model.size() > 0) {
            if (hasHeader) {
                newsList.add(new NewsListItem()); //reserved for header
            }
            newsList.addAll(model);
        }

        //add empty news list item reserved for footer
        //getItemViewType() treats the last position as footer
        newsList.add(new NewsListItem());

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer holders wrap the single views given to the setters instead of new
        // ones.
        if (viewType == VIEW_TYPE_HEADER) {
            return new LatestNewsAdapter.ViewHolder(headerView);
        }else if (viewType == VIEW_TYPE_FOOTER) {
            return new LatestNewsAdapter.ViewHolder(footerView);
        } else {
            LatestNewsCard cell = new LatestNewsCard(viewGroup.getContext());
            return new LatestNewsAdapter.ViewHolder(cell);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so in a one-row list position 0 is the footer even when a
        // header is set.
        if (position == getItemCount() -1)
            return VIEW_TYPE_FOOTER; //reserved for footer

        if (hasHeader && isHeader(position))
            return VIEW_TYPE_HEADER;

        return VIEW_TYPE_ITEM;
    }

    private boolean isHeader(int position) {
        return position == 0; //always on first position
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER || getItemViewType(position) == VIEW_TYPE_FOOTER)
            return;

        // For example, three items and no header give rows 0, 1 and 2 the flags (false, true),
        // (true, true) and (true, false), because getItemCount() - 2 is 2.
        NewsListItem item = getItem(position);
        final LatestNewsCard cell = (LatestNewsCard) viewHolder.view;
        // The last news item sits just above the footer, at getItemCount() - 2.
        cell.drawTimeline(position > 0, position < getItemCount() - 2);
        cell.setTitleLabel(item.title);
        cell.setImage(item.image_url);
        cell.setPublishDate(item.date_added);
        // A new listener is set on every bind, and it reports the card itself rather than the
        // item.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClicked(cell);
            }
        });
    }

    public NewsListItem getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * The id is the row position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
