/*
 * Binds the slide's photo view, progress bar and caption text to the fields of a GallerySlideView,
 * and clears them on unbind. Each lookup fails with a message naming the field if the id is
 * missing, and each view is cast to the field's declared type.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import selsano.android.app.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GallerySlideView$$ViewBinder<T extends GallerySlideView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.descriptionTextView, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.descriptionTextView, "field 'descriptionTextView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.progressBar = null;
    target.descriptionTextView = null;
  }
}
