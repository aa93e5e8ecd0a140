/*
 * Callbacks for choosing a video item or switching category id.
 */
package selsano.android.app.delegate;

import selsano.android.app.entities.NewsListItem;

public interface VideoItemClickListener{
    public void selectItem(NewsListItem item);
    public void changeCategory(int categoryId);
}
