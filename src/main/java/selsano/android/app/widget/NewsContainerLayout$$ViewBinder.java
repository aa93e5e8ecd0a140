/*
 * Binds NewsContainerLayout's four text views and its billboard ad view by id, and nulls them on
 * unbind. Every lookup is required and fails with the quoted field name if the id is absent.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gemius.sdk.adocean.BillboardAd;

import selsano.android.app.R;

public class NewsContainerLayout$$ViewBinder<T extends NewsContainerLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryTextView, "field 'categoryTextView'");
    target.categoryTextView = finder.<TextView>castView(view, R.id.categoryTextView, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.dateTextView, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.headerBlockTextView, "field 'headerBlockTextView'");
    target.headerBlockTextView = finder.castView(view, R.id.headerBlockTextView, "field 'headerBlockTextView'");
    // The id here is billboardAd1 while the field is billboardAd. The error message reports the
    // field name.
    view = finder.findRequiredView(source, R.id.billboardAd1, "field 'billboardAd'");
    target.billboardAd = finder.<BillboardAd>castView(view, R.id.billboardAd1, "field 'billboardAd'");
  }

  /**
   * Clears all five references so the layout releases its children after unbinding.
   */
  @Override public void unbind(T target) {
    target.categoryTextView = null;
    target.titleTextView = null;
    target.dateTextView = null;
    target.headerBlockTextView = null;
    target.billboardAd = null;
  }
}
