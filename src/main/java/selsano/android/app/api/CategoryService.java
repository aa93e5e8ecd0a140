/*
 * Declares the call that fetches the whole category list from the categories path.
 */
package selsano.android.app.api;

import java.util.ArrayList;

import selsano.android.app.entities.Category;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CategoryService {
    @GET("categories")
    Call<ArrayList<Category>> listCategories();
}
