/*
 * Backs a sticky-header list of videos. Each item's videoType serves as both its row view type and
 * its header id, so neighbouring items of one type share a header. Most-viewed items show as
 * VideoRow views with their first video's poster and a selection highlight; other items show as
 * VideoCard views, or as an empty section when the item has no video. The header shows either a
 * most-viewed label or the current category with its label and the listener. setItems replaces all
 * items and records the category, and setSelection marks one position.
 */
package selsano.android.app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.delegate.VideoItemClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.VideoCard;
import selsano.android.app.widget.VideoRow;
import selsano.android.app.widget.VideosHeaderView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VideosAdapter extends BaseAdapter implements StickyListHeadersAdapter{

    private VideoItemClickListener listener;
    private List<NewsListItem> items;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selection = -1;
    /**
     * Stays null until setCategoryLabels runs, and headers and cards for items that are not
     * most-viewed read it, so it must be set before those are shown.
     */
    private SparseArray<String> categoryLabels;
    private int categoryId;

    public VideosAdapter(VideoItemClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;

    }

    public void setCategoryLabels(SparseArray<String> categoryLabels) {
        this.categoryLabels = categoryLabels;
    }

    public void setItems(List<NewsListItem> items, int categoryId) {
        // The category applies to the header of every item that is not most-viewed.
        this.categoryId = categoryId;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter needs view types from 0 to getViewTypeCount() - 1, so every videoType must
        // lie in 0..2.
        return getItem(position).videoType;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        VideosHeaderView headerView;
        // A given convert view is cast directly, which relies on the list passing back a header
        // this method created.
        if (convertView == null) {
            headerView = new VideosHeaderView(parent.getContext());
            convertView = headerView;
        } else {
            headerView = (VideosHeaderView) convertView;
        }

        if (getItemViewType(position) == NewsListItem.VIDEO_TYPE_MOST_VIEWED) {
            headerView.showMostViewedLabel();
        }else {
            // Only this header gets the listener and the current category with its label; the
            // most-viewed header only shows its label.
            headerView.setListener(listener);
            headerView.showOtherVideosContainer();
            headerView.setCurrentCategory(categoryId,categoryLabels.get(categoryId));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Equals the view type, so a new header starts wherever the type changes; for example,
        // types 0, 0, 1 put one header over the first two rows and another over the third.
        return getItem(position).videoType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsListItem item = getItem(position);
        if (getItemViewType(position) == NewsListItem.VIDEO_TYPE_MOST_VIEWED) {
            VideoRow mostViewedVideoCell;
            if (convertView == null) {
                mostViewedVideoCell = new VideoRow(parent.getContext());
                convertView = mostViewedVideoCell;
            } else {
                mostViewedVideoCell = (VideoRow) convertView;
            }
            // Reads the first entry of item.video, so a most-viewed item needs at least one video.
            mostViewedVideoCell.setDetails(item.video.get(0).poster, getItem(position).title);
            // Set on every bind so that a recycled row drops the highlight of the position it
            // showed before.
            mostViewedVideoCell.setSelected(position == selection);

        } else{
            VideoCard otherVideoCell;
            if (convertView == null) {
                otherVideoCell = new VideoCard(parent.getContext());
                convertView = otherVideoCell;
            } else {
                otherVideoCell = (VideoCard) convertView;
            }

            if (item.hasVideo()) {
                otherVideoCell.setImage(item.image_url);
                otherVideoCell.setTitleLabel(item.title);
                // Without a label for this category id, the card gets a null label.
                otherVideoCell.setCategoryLabel(categoryLabels.get(item.category_id));
                otherVideoCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click hands the item itself to the listener, not its position.
                        listener.selectItem(item);
                    }
                });
                otherVideoCell.showEmptySection(false);
            }else {
                // A recycled card may still carry the listener of the item it showed before.
                otherVideoCell.setOnClickListener(null);
                otherVideoCell.showEmptySection(true);
            }
        }

        return convertView;

    }
}
