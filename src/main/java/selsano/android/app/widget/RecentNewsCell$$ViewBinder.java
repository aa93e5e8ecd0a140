/*
 * Binds RecentNewsCell's date and title text views by id, failing with the field name if either is
 * missing, and nulls both on unbind.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class RecentNewsCell$$ViewBinder<T extends RecentNewsCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The explicit TextView type argument fixes the type that castView returns for this field.
    view = finder.findRequiredView(source, R.id.publishDateTextView, "field 'publishDateTextView'");
    target.publishDateTextView = finder.<TextView>castView(view, R.id.publishDateTextView, "field 'publishDateTextView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
  }

  @Override public void unbind(T target) {
    target.publishDateTextView = null;
    target.titleTextView = null;
  }
}
