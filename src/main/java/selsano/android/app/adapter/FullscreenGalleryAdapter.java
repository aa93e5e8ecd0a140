package selsano.android.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.entities.GalleryItem;
import selsano.android.app.widget.GallerySlideView;

/**
 * Full-screen gallery pager with one GallerySlideView page per image. Each page is built when the
 * pager asks for it and removed when the pager drops it.
 */
public class FullscreenGalleryAdapter extends PagerAdapter {

    private Context context;
    /**
     * Never null after construction. It is the caller's own list, not a copy.
     */
    private List<GalleryItem> galleryItems;

    /**
     * A null list is taken as empty, so the pager shows no pages.
     */
    public FullscreenGalleryAdapter(Context context, ArrayList<GalleryItem> galleryItems) {
        this.context = context;
        this.galleryItems = galleryItems != null ? galleryItems : new ArrayList<GalleryItem>();
    }

    @Override
    public int getCount() {
        return galleryItems.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GallerySlideView slide = new GallerySlideView(context);
        // The page must be added to the container here. The returned view is the key that
        // isViewFromObject compares against.
        container.addView(slide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GalleryItem item = galleryItems.get(position);
        slide.setImage(item.image_url);
        slide.setLabel(item.caption, item.copyright);
        return slide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough, because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }
}
