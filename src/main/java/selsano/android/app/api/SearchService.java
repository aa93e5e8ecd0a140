/*
 * Searches news by query text; the leading slash makes Retrofit ignore the base address's path.
 */
package selsano.android.app.api;

import java.util.List;

import selsano.android.app.entities.NewsListItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("/rss/api/search")
    Call<List<NewsListItem>> searchNews(@Query("q") String fragment);

}
