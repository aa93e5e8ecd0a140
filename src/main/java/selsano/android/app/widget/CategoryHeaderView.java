/*
 * A vertical header showing a category title, a paged carousel of news with a line indicator, up
 * to four recommended news rows and a billboard ad. The constructor inflates the layout and binds
 * the views. The ad is set up on attach and its pending load dropped on detach, both through one
 * Handler owned by the view. Callers fill it through setCategory, addCarouselNews and
 * addRecommendedNews. Clicks on carousel and recommended news both go to the ItemClickListener
 * passed to addCarouselNews.
 */
package selsano.android.app.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gemius.sdk.adocean.BillboardAd;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

import selsano.android.app.R;
import selsano.android.app.adapter.SlideAdapter;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.util.BannerUtils;

public class CategoryHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    @Bind(R.id.sliderContainer) View sliderContainer;
    @Bind(R.id.viewPager) WrapContentHeightViewPager viewPager;
    @Bind(R.id.indicator) LinePageIndicator pageIndicator;
    @Bind(R.id.categoryTextView) TextView categoryTextView;
    @Bind(R.id.recommendedNewsContainer) LinearLayout recommendedNewsContainer;
    @Bind(R.id.addContainer) FrameLayout addContainer;
    @Bind(R.id.billboardAd) BillboardAd billboardAd;

    private ItemClickListener listener;
    private SlideAdapter adapter;
    /**
     * Created on the constructing thread; it carries only the delayed ad load, so clearing it on
     * detach removes nothing else.
     */
    private Handler handler = new Handler();

    private static final int MAX_NO_OF_RECOMMENDED_NEWS = 4;

    public CategoryHeaderView(Context context) {
        this(context, null);
    }

    public CategoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Animates children changing visibility, such as the slider and recommended container
        // being shown or hidden.
        setLayoutTransition(new LayoutTransition());
        LayoutInflater.from(context).inflate(R.layout.view_category_header, this);
        setBackgroundResource(R.color.colorPrimary);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Binding must follow the inflate, because the bound ids live in the inflated layout.
        ButterKnife.bind(this);

        viewPager.addOnPageChangeListener(this);
        adapter = new SlideAdapter(context);
        // The adapter is set before the indicator is attached, since setViewPager requires the
        // pager to already have an adapter.
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach runs setup again, so a view that is detached and reattached schedules a
        // fresh load.
        BannerUtils.setupBillboard(billboardAd, addContainer, handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending delayed load so it does not run after the view has left the window.
        BannerUtils.cancelBannerLoad(handler);
    }

    public void setCategory(String category) {
        // Empty text and the home label are ignored, leaving whatever text the layout or an
        // earlier call set.
        if (!TextUtils.isEmpty(category) && !category.equals(getContext().getString(R.string.home))) {
            categoryTextView.setText(category);
        }
    }

    public void addCarouselNews(List<NewsListItem> list, ItemClickListener listener) {
        // Stored even for an empty list, because the recommended rows read this field when
        // clicked.
        this.listener = listener;
        // list must not be null; an empty list hides the whole slider.
        if (list.size() == 0) {
            sliderContainer.setVisibility(GONE);
        } else {
            sliderContainer.setVisibility(VISIBLE);
            adapter.setListener(listener);
            adapter.setDetails(list);
            // Posting defers the jump to page 0 until the queued message runs, after the adapter
            // change from setDetails has been handled.
            post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(0);
                }
            });
        }
    }

    public void addRecommendedNews(List<NewsListItem> list) {
        // An empty list returns early and leaves the container's visibility unchanged.
        if (list.size() == 0) {
            return;
        }

        recommendedNewsContainer.setVisibility(VISIBLE);

        // Capped at four: a list of 7 adds 4 rows, and a list of 2 adds 2. Rows are appended, so a
        // second call adds more rows instead of replacing them.
        int count = list.size() > MAX_NO_OF_RECOMMENDED_NEWS ? MAX_NO_OF_RECOMMENDED_NEWS : list.size();
        for (int i = 0; i < count; i++) {
            final NewsListItem item = list.get(i);
            RecommendNewsCell cell = new RecommendNewsCell(getContext());

            LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.video_row_height));
            cell.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_m), 0, getResources()
                    .getDimensionPixelSize(R.dimen.margin_m), 0);

            cell.setTitle(item.title);
            cell.setThumbImage(item.image_url);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, so it is whichever one was last passed to
                    // addCarouselNews, or null if none was.
                    if (listener != null) {
                        listener.onNewsItemClicked(item);
                    }
                }
            });

            recommendedNewsContainer.addView(cell, lp);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While the pager is dragged or settling, the parent may not intercept touches, so a
        // surrounding scroller cannot take over the horizontal swipe. Returning to idle lets the
        // parent intercept again.
        getParent().requestDisallowInterceptTouchEvent(state != ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // An IllegalArgumentException from the superclass is printed and treated as not
            // intercepting the event.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

}
