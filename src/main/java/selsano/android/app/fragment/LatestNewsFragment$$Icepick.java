/*
 * Saves the latestNews list into the fragment's state Bundle and reads it back, so a recreated
 * LatestNewsFragment can skip its network request.
 */
package selsano.android.app.fragment;

import android.os.Bundle;

import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class LatestNewsFragment$$Icepick<T extends selsano.android.app.fragment.LatestNewsFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.fragment.LatestNewsFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on first creation, leaves latestNews null, and that null is what makes the
    // fragment load the list.
    if (state == null) return;
    target.latestNews = H.getParcelableArrayList(state, "latestNews");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "latestNews", target.latestNews);
  }
}
