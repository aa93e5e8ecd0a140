/*
 * Saves and restores ParseDeepLinkActivity's parsed ids, its fetched categories and its news
 * details in a Bundle, under keys prefixed with this class's name. A recreated instance therefore
 * keeps what the link had already resolved.
 */
package selsano.android.app;

import android.os.Bundle;

import icepick.Injector;

import selsano.android.app.entities.NewsDetails;

public class ParseDeepLinkActivity$$Icepick<T extends ParseDeepLinkActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("selsano.android.app.ParseDeepLinkActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // Without saved state both ids stay 0 and both objects stay null.
    if (state == null) return;
    target.categoryId = H.getInt(state, "categoryId");
    target.newsId = H.getInt(state, "newsId");
    target.categories = H.getParcelableArrayList(state, "categories");
    target.newsDetails = (NewsDetails) H.getParcelable(state, "newsDetails");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "categoryId", target.categoryId);
    H.putInt(state, "newsId", target.newsId);
    H.putParcelableArrayList(state, "categories", target.categories);
    H.putParcelable(state, "newsDetails", target.newsDetails);
  }
}
