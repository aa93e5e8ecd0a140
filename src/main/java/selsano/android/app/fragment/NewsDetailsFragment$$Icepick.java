/*
 * Saves the fragment's newsItem and newsDetails into its state Bundle and restores them, so a
 * recreated details page can be rebuilt without a new request.
 */
package selsano.android.app.fragment;

import android.os.Bundle;

import icepick.Injector;

import selsano.android.app.entities.NewsDetails;
import selsano.android.app.entities.NewsListItem;

// Generated code from Icepick. Do not modify!
public class NewsDetailsFragment$$Icepick<T extends selsano.android.app.fragment.NewsDetailsFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.fragment.NewsDetailsFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // Nothing is restored from a null Bundle; after a restore either field may still be null, and
    // the fragment checks each one.
    if (state == null) return;
    target.newsItem = H.getParcelable(state, "newsItem");
    target.newsDetails = H.getParcelable(state, "newsDetails");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "newsItem", target.newsItem);
    H.putParcelable(state, "newsDetails", target.newsDetails);
  }
}
