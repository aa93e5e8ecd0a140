/*
 * Looks up the view animator and the recycler view in the inflated layout and assigns them to the
 * fragment's fields, then clears both fields again in unbind.
 */
package selsano.android.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import selsano.android.app.R;
import selsano.android.app.widget.BetterViewAnimator;

public class LatestNewsFragment$$ViewBinder<T extends selsano.android.app.fragment.LatestNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, naming the field in its message;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.viewAnimator = null;
    target.recyclerView = null;
  }
}
