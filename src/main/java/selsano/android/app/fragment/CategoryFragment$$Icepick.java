/*
 * Copies CategoryFragment's @State fields, categoryId and newsListItems, into a Bundle and back
 * through the Injector helper. Restoring from a null bundle changes nothing, so the fields keep
 * their current values.
 */
package selsano.android.app.fragment;

import android.os.Bundle;

import icepick.Injector;

public class CategoryFragment$$Icepick<T extends CategoryFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.fragment.CategoryFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.categoryId = H.getInt(state, "categoryId");
    target.newsListItems = H.getParcelableArrayList(state, "newsListItems");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "categoryId", target.categoryId);
    H.putParcelableArrayList(state, "newsListItems", target.newsListItems);
  }
}
