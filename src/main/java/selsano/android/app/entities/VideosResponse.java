/*
 * Videos call result, split into most-viewed and other item lists.
 */
package selsano.android.app.entities;

import java.util.List;

public class VideosResponse {
    public List<NewsListItem> most_viewed_videos;
    public List<NewsListItem> other_videos;
}
