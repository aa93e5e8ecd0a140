/*
 * Binds NewsCard's image, category, title and card container by id, and nulls them on unbind. A
 * missing id fails in findRequiredView, with the field name in the message. castView converts each
 * found view to the field's type.
 */
package selsano.android.app.widget;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class NewsCard$$ViewBinder<T extends NewsCard> implements ButterKnife.ViewBinder<T> {
  /**
   * target must already contain the inflated view_news_card children. Otherwise the required
   * lookups fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.categoryTextView, "field 'categoryTextView'");
    target.categoryTextView = finder.castView(view, R.id.categoryTextView, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    // The explicit CardView type argument makes castView return a CardView for this field.
    target.cardView = finder.<CardView>castView(view, R.id.cardView, "field 'cardView'");
  }

  /**
   * Clears every bound field so the card releases its child views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.categoryTextView = null;
    target.titleTextView = null;
    target.cardView = null;
  }
}
