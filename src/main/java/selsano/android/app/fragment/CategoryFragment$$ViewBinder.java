/*
 * Finds the recycler and animator views by id in the inflated layout and assigns them to
 * CategoryFragment's bound fields; unbind sets both back to null.
 */
package selsano.android.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import selsano.android.app.R;
import selsano.android.app.widget.BetterViewAnimator;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field from this string in its
    // error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.viewAnimator = null;
  }
}
