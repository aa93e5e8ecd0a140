/*
 * Binds the footer's news container to its field and wires the logo view's click to
 * footerLogoClick. The click goes through a DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind clears only the field and leaves the listener on the logo view.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import selsano.android.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FooterView$$ViewBinder<T extends FooterView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.latestNewsContainer, "field 'latestNewsContainer'");
    target.latestNewsContainer = finder.castView(view, R.id.latestNewsContainer, "field 'latestNewsContainer'");
    // The logo view is looked up only to attach the click handler; it has no field of its own.
    view = finder.findRequiredView(source, R.id.footerLogoImageView, "method 'footerLogoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.footerLogoClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.latestNewsContainer = null;
  }
}
