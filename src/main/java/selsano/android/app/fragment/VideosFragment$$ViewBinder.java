/*
 * Looks up the fragment's four views by id in the given source, casts each one to its field's type
 * and assigns it. unbind sets the same four fields back to null, so the fragment holds no views
 * once they are torn down.
 */
package selsano.android.app.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import selsano.android.app.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VideosFragment$$ViewBinder<T extends VideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoPlayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.videoPlayer = null;
    target.tabLayout = null;
    target.progressBar = null;
  }
}
