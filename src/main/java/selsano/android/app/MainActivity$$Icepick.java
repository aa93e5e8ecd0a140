/*
 * Saves and restores MainActivity's categoryId, isDrawerOpened and categories fields in a Bundle,
 * so a recreated activity keeps its chosen category, its drawer direction and its fetched list.
 */
package selsano.android.app;

import android.os.Bundle;

import icepick.Injector;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  /**
   * The helper gets this class's qualified name and uses it as a prefix for the bundle keys below.
   */
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.MainActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep their defaults: categoryId 0, isDrawerOpened false and
    // categories null.
    if (state == null) return;
    target.categoryId = H.getInt(state, "categoryId");
    target.isDrawerOpened = H.getBoolean(state, "isDrawerOpened");
    target.categories = H.getParcelableArrayList(state, "categories");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "categoryId", target.categoryId);
    H.putBoolean(state, "isDrawerOpened", target.isDrawerOpened);
    H.putParcelableArrayList(state, "categories", target.categories);
  }
}
