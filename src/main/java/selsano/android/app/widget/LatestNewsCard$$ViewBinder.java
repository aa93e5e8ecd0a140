/*
 * Binds LatestNewsCard's three child views by id after the layout is inflated, and clears them
 * again on unbind. Each lookup uses findRequiredView, so a missing id fails at bind time with the
 * quoted field name in the message. castView converts the found view to the field's type.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class LatestNewsCard$$ViewBinder<T extends LatestNewsCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.publishDateTextView, "field 'publishDateTextView'");
    target.publishDateTextView = finder.castView(view, R.id.publishDateTextView, "field 'publishDateTextView'");
  }

  /**
   * Drops the references so the card no longer holds its child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleTextView = null;
    target.publishDateTextView = null;
  }
}
