/*
 * Declares the news endpoints: item lists for the latest news or one category id, video lists for
 * a section id, one article's details, and a POST that sends a prebuilt body and returns an upload
 * status.
 */
package selsano.android.app.api;

import java.util.ArrayList;

import selsano.android.app.entities.NewsDetails;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.entities.UploadNewsStatus;
import selsano.android.app.entities.VideosResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsService {
    @GET("categories/latest")
    Call<ArrayList<NewsListItem>> listLatestNews();

    @GET("categories/{category_id}")
    Call<ArrayList<NewsListItem>> listNews(@Path("category_id") int categoryId);

    @GET("videos")
    Call<VideosResponse> listVideos(@Query("section_id") int sectionId);

    @GET("news/{news_id}")
    Call<NewsDetails> getNewsDetails(@Path("news_id") int newsId);

    /**
     * The caller builds the whole body, including its content type.
     */
    @POST("have-article")
    Call<UploadNewsStatus> uploadNews(@Body RequestBody request);
}
