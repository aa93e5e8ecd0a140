/*
 * Feeds a RecyclerView of NewsCard views, each showing a title, a category label and an image,
 * from a list with an optional placeholder header item at position 0, the news items, and a
 * placeholder footer item at the end. setNewsList rebuilds the list and always appends the footer;
 * clear empties the list entirely, footer included. getItemViewType and onCreateViewHolder map the
 * last position to the footer view, position 0 to the header view when one is set, and every other
 * position to a new NewsCard. Clicks hand the card to the listener.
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
import selsano.android.app.widget.NewsCard;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private RecyclerClickListener clickListener;
    /**
     * Maps category ids to display labels; it starts empty, and an id with no entry gives the card
     * a null label.
     */
    private SparseArray<String> categoryLabels = new SparseArray<>();
    private ArrayList<NewsListItem> newsList = new ArrayList<>();
    private View headerView;
    private View footerView;
    /**
     * Set by setHeaderView and never reset; it must be set before setNewsList for the header row
     * to be reserved.
     */
    private boolean hasHeader;


    public NewsAdapter(RecyclerClickListener listener) {
        this.clickListener = listener;
    }

    public void setCategoryLabels(SparseArray<String> categoryLabels) {
        this.categoryLabels = categoryLabels;
    }

    public void setHeaderView(View view) {
        hasHeader = true;
        this.headerView = view;
    }

    /**
     * Removes the footer row as well, so nothing is shown until setNewsList runs again.
     */
    public void clear(){
        newsList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View view){
        this.footerView = view;
    }

    public void setNewsList(List<NewsListItem> model) {
        // A null or empty model still leaves one footer row; for example, five results without a
        // header give six rows.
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
        if (viewType == VIEW_TYPE_HEADER) {
            return new NewsAdapter.ViewHolder(headerView);
        }else if (viewType == VIEW_TYPE_FOOTER) {
            return new NewsAdapter.ViewHolder(footerView);
        } else {
            NewsCard cell = new NewsCard(viewGroup.getContext());
            return new NewsAdapter.ViewHolder(cell);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the header, so a list holding only the footer never reports a header;
        // after clear the count is 0 and no position is asked for.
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
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER || getItemViewType(position) == VIEW_TYPE_FOOTER)
            return;

        NewsListItem item = getItem(position);
        final NewsCard cell = (NewsCard) viewHolder.view;
        cell.setTitleLabel(item.title);
        cell.setCategoryLabel(categoryLabels.get(item.category_id));
        cell.setImage(item.image_url);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is passed instead of the item; the receiver turns it back into a
                // position with getChildAdapterPosition.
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
