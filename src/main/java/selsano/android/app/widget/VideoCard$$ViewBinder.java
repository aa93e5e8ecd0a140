/*
 * Fills the five view fields of a VideoCard from its inflated layout and clears them again on
 * unbind. Each lookup fails if the id is missing, and castView checks the view against the field's
 * declared type, so renaming or retyping these views in the layout breaks binding at runtime.
 */
package selsano.android.app.widget;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class VideoCard$$ViewBinder<T extends VideoCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.categoryTextView, "field 'categoryTextView'");
    target.categoryTextView = (TextView) finder.castView(view, R.id.categoryTextView, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.emptySectionTextView, "field 'emptySectionTextView'");
    target.emptySectionTextView = (TextView) finder.castView(view, R.id.emptySectionTextView, "field 'emptySectionTextView'");
  }

  /**
   * Drops the view references, so after this any VideoCard setter would hit a null field until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.cardView = null;
    target.imageView = null;
    target.categoryTextView = null;
    target.titleTextView = null;
    target.emptySectionTextView = null;
  }
}
