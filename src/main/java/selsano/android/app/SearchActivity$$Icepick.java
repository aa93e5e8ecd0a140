/*
 * Saves the activity's query string into a Bundle and reads it back on restore, calling the parent
 * injector in both directions; restore does nothing at all when the Bundle is null.
 */
package selsano.android.app;

import android.os.Bundle;

import icepick.Injector;

public class SearchActivity$$Icepick<T extends SearchActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.SearchActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.query = H.getString(state, "query");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "query", target.query);
  }

}
