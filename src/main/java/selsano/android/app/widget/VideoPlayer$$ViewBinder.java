/*
 * Binds the video, poster and play icon views of a VideoPlayer layout and clears them on unbind.
 * The play icon field is bound from the id playIcon, which differs from the field name, so a
 * rename on either side must also update this mapping.
 */
package selsano.android.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import selsano.android.app.R;

public class VideoPlayer$$ViewBinder<T extends VideoPlayer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.posterImageView, "field 'posterImageView'");
    target.posterImageView = (ImageView) finder.castView(view, R.id.posterImageView, "field 'posterImageView'");
    view = finder.findRequiredView(source, R.id.playIcon, "field 'playIconImageView'");
    target.playIconImageView = (ImageView) finder.castView(view, R.id.playIcon, "field 'playIconImageView'");
  }

  /**
   * After this, the VideoPlayer fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.posterImageView = null;
    target.playIconImageView = null;
  }
}
