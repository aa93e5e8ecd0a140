/*
 * Binds RecommendNewsCell's image and title by id, failing with the field name if either is
 * missing, and clears both references on unbind.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class RecommendNewsCell$$ViewBinder<T extends RecommendNewsCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.<ImageView>castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.<TextView>castView(view, R.id.titleTextView, "field 'titleTextView'");
  }

  /**
   * Releases both child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleTextView = null;
  }
}
