/*
 * Binds the three header views of a VideosHeaderView and clears them on unbind. The other-videos
 * container is assigned as a plain View with no cast, so any view type with that id is accepted,
 * while the label and the button are checked as TextView and Button.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class VideosHeaderView$$ViewBinder<T extends VideosHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mostViewedLabel, "field 'mostViewedLabel'");
    target.mostViewedLabel = (TextView) finder.castView(view, R.id.mostViewedLabel, "field 'mostViewedLabel'");
    view = finder.findRequiredView(source, R.id.otherVideosContainer, "field 'otherVideosContainer'");
    target.otherVideosContainer = view;
    view = finder.findRequiredView(source, R.id.categoriesButton, "field 'categoriesButton'");
    target.categoriesButton = (Button) finder.castView(view, R.id.categoriesButton, "field 'categoriesButton'");
  }

  @Override public void unbind(T target) {
    target.mostViewedLabel = null;
    target.otherVideosContainer = null;
    target.categoriesButton = null;
  }
}
