/*
 * Stores the category list as one JSON string in the default shared preferences, reads it back,
 * and builds id-to-title lookups from a list. saveCategories and getCategories share one key, so
 * getCategories returns null until a save has happened. Both label builders accept that null or
 * any list and return a SparseArray, which is empty rather than null when there is nothing to map.
 */
package selsano.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import selsano.android.app.entities.Category;

public class AppManager {

    private static final String CATEGORIES_KEY = "categories";

    public static void saveCategories(Context context, ArrayList<Category> categories) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(CATEGORIES_KEY, new Gson().toJson(categories));
        // commit writes synchronously and blocks until the write is done, so a getCategories call
        // made right after it sees the new list.
        editor.commit();

    }

    public static ArrayList<Category> getCategories(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The anonymous TypeToken keeps the generic element type, so Gson builds Category objects
        // instead of generic maps.
        return sharedPrefs.contains(CATEGORIES_KEY) ? new Gson().<ArrayList<Category>>fromJson(sharedPrefs.getString(CATEGORIES_KEY, null),
                                                                                       new TypeToken<ArrayList<Category>>() {}.getType())
                                                    : null;
    }

    public static SparseArray<String> getCategoryLabels(Context context) {
        SparseArray<String> categoryLabels = new SparseArray<>();
        ArrayList<Category> categories = getCategories(context);
        if (categories != null) {
            for (Category category : categories) {
                // A repeated id overwrites the earlier title, so the last category with that id
                // wins.
                categoryLabels.put(category.id, category.title);
            }
        }
        return categoryLabels;
    }

    public static SparseArray<String> getCategoryLabels(ArrayList<Category> categories) {
        SparseArray<String> categoryLabels = new SparseArray<>();
        if (categories != null) {
            for (Category category : categories) {
                // Same mapping as the Context overload, but from a list the caller already holds,
                // without touching preferences.
                categoryLabels.put(category.id, category.title);
            }
        }
        return categoryLabels;
    }


}
