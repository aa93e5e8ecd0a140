/*
 * Binds the header's child views to the fields of a CategoryHeaderView and clears them again. bind
 * finds each id in source and casts it to the field's type, failing with a message naming the
 * field if a view is missing. unbind sets every bound field back to null, so the target no longer
 * holds the views.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gemius.sdk.adocean.BillboardAd;
import com.viewpagerindicator.LinePageIndicator;

import selsano.android.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CategoryHeaderView$$ViewBinder<T extends CategoryHeaderView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // sliderContainer is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.sliderContainer, "field 'sliderContainer'");
    target.sliderContainer = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.indicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.categoryTextView, "field 'categoryTextView'");
    target.categoryTextView = finder.castView(view, R.id.categoryTextView, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.recommendedNewsContainer, "field 'recommendedNewsContainer'");
    target.recommendedNewsContainer = finder.castView(view, R.id.recommendedNewsContainer, "field 'recommendedNewsContainer'");
    view = finder.findRequiredView(source, R.id.addContainer, "field 'addContainer'");
    target.addContainer = finder.castView(view, R.id.addContainer, "field 'addContainer'");
    view = finder.findRequiredView(source, R.id.billboardAd, "field 'billboardAd'");
    // The ad view is bound like any other view; BannerUtils later configures and loads it through
    // this field.
    target.billboardAd = finder.castView(view, R.id.billboardAd, "field 'billboardAd'");
  }

  /**
   * After unbind, the target's methods that touch these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.sliderContainer = null;
    target.viewPager = null;
    target.pageIndicator = null;
    target.categoryTextView = null;
    target.recommendedNewsContainer = null;
    target.addContainer = null;
    target.billboardAd = null;
  }
}
