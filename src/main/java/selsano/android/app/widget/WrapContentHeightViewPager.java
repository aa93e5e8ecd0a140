/*
 * Lets a ViewPager wrap its height around its pages. It first measures normally. It then measures
 * each child with no height limit and measures itself again at exactly the tallest child's height.
 * The width always comes from the parent's spec.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager whose height follows its pages: it is as tall as the tallest page it holds.
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager adds its pages while it measures, so it measures once before they are. Each page
        // is measured with no height limit, and the tallest sets the pager height. With no pages, or
        // only empty ones, the first measure with the parent's height spec stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        // Every attached child counts, including pages the pager keeps off screen, so the height
        // is that of the tallest loaded page, not only the current one. For example, pages of 200,
        // 340 and 280 px give a 340 px pager.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > height) {
                height = childHeight;
            }
        }
        if (height > 0) {
            // EXACTLY fixes the height at the tallest page, even where that is more than the
            // parent's spec offered.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
