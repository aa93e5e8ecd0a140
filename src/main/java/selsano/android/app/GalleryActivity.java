/*
 * Full-screen gallery that pages through the GalleryItems passed in the launch intent, starting at
 * the selected index, with a page counter. The current position and the item list are @State
 * fields saved and restored through Icepick. onPageSelected keeps the position and the counter in
 * step with the pager.
 */
package selsano.android.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import icepick.State;

import java.util.ArrayList;

import selsano.android.app.adapter.FullscreenGalleryAdapter;
import selsano.android.app.entities.GalleryItem;
import selsano.android.app.widget.MultiTouchViewPager;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys the caller uses to pass the item list and the starting index.
     */
    public static final String GALLERY_ITEMS_KEY = "galleryItems";
    public static final String SELECT_POSITION_KEY = "selectedPosition";

    @State ArrayList<GalleryItem> galleryItems;
    @State int galleryPosition;

    @Bind(R.id.galleryViewPager) MultiTouchViewPager galleryViewPager;
    @Bind(R.id.pageNumberTextView) TextView pageNumberTextView;

    private FullscreenGalleryAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        // The intent is read on every create, after super.onCreate has let Icepick restore state,
        // so these values replace any restored ones. A missing index defaults to 0.
        galleryPosition = getIntent().getIntExtra(SELECT_POSITION_KEY, 0);
        galleryItems = getIntent().getParcelableArrayListExtra(GALLERY_ITEMS_KEY);

        galleryAdapter = new FullscreenGalleryAdapter(getApplicationContext(), galleryItems);
        galleryViewPager.addOnPageChangeListener(this);
        galleryViewPager.setAdapter(galleryAdapter);
        galleryViewPager.setCurrentItem(galleryPosition);
        // The counter is 1-based: at position 2 with 10 items, page_number gets 3 and 10.
        pageNumberTextView.setText(getString(R.string.page_number, galleryPosition + 1, galleryAdapter.getCount()));
    }

    /**
     * Scroll progress and scroll state are not used; only a page selection updates the counter.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position keeps the @State field current, so the next save records the page
        // being viewed.
        galleryPosition = position;
        pageNumberTextView.setText(getString(R.string.page_number, galleryPosition + 1, galleryAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
