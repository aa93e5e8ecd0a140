/*
 * Finds the search screen's four views by resource id in the given source and stores them in the
 * activity's fields, after the parent binder has bound its own. Unbind runs the parent first, then
 * sets the same four fields back to null.
 */
package selsano.android.app;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // noResultsView is kept as a plain View, so it needs no cast, unlike the three typed fields
    // below.
    view = finder.findRequiredView(source, R.id.noResultsContainer, "field 'noResultsView'");
    target.noResultsView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
  }

  /**
   * After this runs, any use of these fields before the next bind meets null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noResultsView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.searchView = null;
  }
}
