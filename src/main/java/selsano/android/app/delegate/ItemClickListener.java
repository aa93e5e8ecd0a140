/*
 * Callbacks for opening one news item or a category's latest news.
 */
package selsano.android.app.delegate;

import selsano.android.app.entities.NewsListItem;

public interface ItemClickListener {
    public void onNewsItemClicked(NewsListItem newsItem);
    public void onViewLatestNewsClicked(int categoryId);
}
