/*
 * Wires the two share buttons of a ShareBlockView layout to its share methods, looking up each
 * button by id, failing if it is absent, and forwarding debounced clicks to the target.
 */
package selsano.android.app.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import selsano.android.app.R;

public class ShareBlockView$$ViewBinder<T extends ShareBlockView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shareWhatsAppButton, "method 'shareWithWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareWithWhatsapp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shareFbButton, "method 'shareWithFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareWithFacebook(p0);
      }
    });
  }

  /**
   * Nothing to clear here, since this binder stores no view references in the target.
   */
  @Override public void unbind(T target) {
  }
}
