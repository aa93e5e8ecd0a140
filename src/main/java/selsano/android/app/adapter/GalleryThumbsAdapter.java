/*
 * Feeds a RecyclerView with one fixed-size thumb per gallery item. setGalleryList copies the items
 * into the adapter's own list and refreshes every row. onCreateViewHolder builds a frame that
 * holds a center-cropped image and a click handler. onBindViewHolder stores the row position in
 * the frame's tag and starts a Glide load of the thumb URL. A click hands the frame to the
 * listener, which can read the tag and look the item up through getItemsList.
 */
package selsano.android.app.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import selsano.android.app.R;
import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.GalleryItem;

/**
 * Horizontal row of gallery thumbs. A tapped thumb is passed to the listener with its position as
 * the view tag.
 */
public class GalleryThumbsAdapter extends RecyclerView.Adapter<GalleryThumbsAdapter.ViewHolder> {

    /**
     * May be null, in which case taps on thumbs are ignored.
     */
    private RecyclerClickListener listener;
    private ArrayList<GalleryItem> galleryList = new ArrayList<>();

    public GalleryThumbsAdapter(RecyclerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the shown thumbs with a copy of the given list. A null list shows none.
     */
    public void setGalleryList(ArrayList<GalleryItem> galleryList) {
        // The adapter keeps its own list, so later changes to the caller's list do not alter the
        // rows until this is called again.
        this.galleryList.clear();
        if (galleryList != null) {
            this.galleryList.addAll(galleryList);
        }
        notifyDataSetChanged();
    }

    /**
     * The shown items in order, so a thumb's position indexes into this list.
     */
    public ArrayList<GalleryItem> getItemsList() {
        // This is the adapter's own list, not a copy. Changing it without notifyDataSetChanged
        // leaves the rows out of step with it.
        return galleryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Resources resources = parent.getResources();
        // The image sits in a frame, because Glide keeps its own request in the image view's tag.
        // The position tag goes on the frame, which is the view passed to the listener.
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Every thumb gets the same size from the thumb_width and thumb_height dimensions,
        // whatever the image's own proportions.
        frame.setLayoutParams(new RecyclerView.LayoutParams(resources.getDimensionPixelSize(R.dimen.thumb_width),
                resources.getDimensionPixelSize(R.dimen.thumb_height)));
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(v);
                }
            }
        });
        return new ViewHolder(frame, imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GalleryItem item = galleryList.get(position);
        // The tag is set again on every bind, because a recycled frame still carries the position
        // of the row it showed before. For example, a frame first bound at 0 and reused for row 7
        // then reports 7.
        holder.itemView.setTag(position);
        // Glide replaces any load still running for this recycled image view, so an old thumb
        // cannot land in the new row. The placeholder shows until the new thumb arrives.
        Glide.with(holder.itemView.getContext())
                .load(item.thumb_url)
                .placeholder(R.drawable.placeholder_bg)
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Keeps the inner image view, so binding does not have to search the frame for it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
        }
    }
}
