/*
 * Copies the fragment's five @State fields into a Bundle and back, each stored under its field
 * name with the helper's key prefix, so the lists, the chosen category and the player selection
 * survive state saving. save writes the superclass entries before the fields, and restore reads
 * them after the fields.
 */
package selsano.android.app.fragment;

import android.os.Bundle;

import icepick.Injector;

public class VideosFragment$$Icepick<T extends VideosFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.fragment.VideosFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields and the superclass state are left
    // untouched.
    if (state == null) {
      return;
    }
    target.selectedPosition = H.getInt(state, "selectedPosition");
    target.currentCategory = H.getInt(state, "currentCategory");
    target.categories = H.getParcelableArrayList(state, "categories");
    target.mostViewedVideos = H.getParcelableArrayList(state, "mostViewedVideos");
    target.otherVideos = H.getParcelableArrayList(state, "otherVideos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "selectedPosition", target.selectedPosition);
    H.putInt(state, "currentCategory", target.currentCategory);
    H.putParcelableArrayList(state, "categories", target.categories);
    H.putParcelableArrayList(state, "mostViewedVideos", target.mostViewedVideos);
    H.putParcelableArrayList(state, "otherVideos", target.otherVideos);
  }
}
