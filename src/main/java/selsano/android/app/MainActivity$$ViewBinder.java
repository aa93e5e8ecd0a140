/*
 * Binds MainActivity's views by resource id after the base class has bound its own views. It
 * connects the menu and upload buttons to their click handlers and clears each bound field on
 * unbind.
 */
package selsano.android.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the layout, so a layout that drops one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.mainProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.mainProgressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.menuButton, "field 'menuButton' and method 'onMenuClicked'");
    target.menuButton = finder.castView(view, R.id.menuButton, "field 'menuButton'");
    // The listener goes on the same view that was found and forwards the click to the activity
    // method. ButterKnife's debouncing listener drops further clicks that arrive before the
    // current one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMenuClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadNewsButton, "field 'uploadNewsButton' and method 'onUploadNewsClicked'");
    target.uploadNewsButton = finder.castView(view, R.id.uploadNewsButton, "field 'uploadNewsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUploadNewsClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be released after unbind. The click listeners stay
    // attached to the views themselves.
    target.progressBar = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.menuButton = null;
    target.uploadNewsButton = null;
    target.toolbar = null;
  }
}
