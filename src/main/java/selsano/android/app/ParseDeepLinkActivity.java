/*
 * Turns a deep-link URI into a MainActivity launch. onCreate reads the host as the link type and
 * the only path segment as an integer id, then fetches the category list; a news link then also
 * fetches the news details. The results go to MainActivity as intent extras through a
 * TaskStackBuilder, and this activity then finishes. A link it cannot read, an unknown type or a
 * failed request opens MainActivity without extras instead.
 */
package selsano.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import icepick.State;

import java.util.ArrayList;

import selsano.android.app.api.API;
import selsano.android.app.api.CategoryService;
import selsano.android.app.api.NewsService;
import selsano.android.app.entities.Category;
import selsano.android.app.entities.NewsDetails;
import selsano.android.app.util.AppManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParseDeepLinkActivity extends BaseActivity {

    /**
     * Compared with the URI host: a link whose host is category and whose only path segment is 12
     * opens category 12.
     */
    private static final String CATEGORY_PARAM = "category";
    private static final String NEWS_PARAM = "news";

    @State
    int categoryId;

    @State
    int newsId;

    @State
    ArrayList<Category> categories;

    @State
    NewsDetails newsDetails;

    private ProgressBar progressBar;
    private Call<ArrayList<Category>> categoriesRequest;
    private Call<NewsDetails> newsDetailsRequest;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades this loading screen in over the screen that sent the link.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_parse_deeplinks);
        progressBar = findViewById(R.id.progressBar);

        if (canHandleDeepLink()) {
            try {
                handleDeepLink();
            } catch (NumberFormatException e) {
                redirectToMainPage();
            }
        } else {
            redirectToMainPage();
        }
    }

    private boolean canHandleDeepLink() {
        Intent intent = getIntent();
        // Without URI data there is nothing to parse.
        return intent != null && intent.getData() != null;
    }

    private void handleDeepLink() {
        Intent intent = getIntent();

        // Expected form: the host is the key and the single path segment is the id
        if (!TextUtils.isEmpty(intent.getData().getHost()) && intent.getData().getPathSegments().size() == 1) {
            String key = intent.getData().getHost();
            String idAsString = intent.getData().getPathSegments().get(0);
            if (CATEGORY_PARAM.equals(key)) {
                // An id segment that is not a decimal integer makes Integer.parseInt throw, and
                // onCreate then redirects to the main page.
                categoryId = Integer.parseInt(idAsString);
                // Both link types fetch the categories first, because both MainActivity routes
                // carry the list for its drawer.
                getCategories();
            } else if (NEWS_PARAM.equals(key)) {
                // The news id is only stored here; getNewsDetails runs after the categories
                // arrive.
                newsId = Integer.parseInt(idAsString);
                getCategories();
            } else {
                redirectToMainPage();
            }
        } else {
            redirectToMainPage();
        }
    }

    /**
     * Launches the built intents, then finishes so that pressing back in MainActivity does not
     * return to this loading screen.
     */
    private void startActivity(TaskStackBuilder taskStackBuilder) {
        taskStackBuilder.startActivities();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * MainActivity without extras takes its normal path and fetches the categories itself.
     */
    private void redirectToMainPage() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * MainActivity reads these two extras in setupFromDeeplink and opens the linked category.
     */
    private void addCategoryRoute(int categoryId, TaskStackBuilder taskStackBuilder) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.CATEGORIES_EXTRA_KEY, categories);
        intent.putExtra(MainActivity.CATEGORY_ID_EXTRA_KEY, categoryId);
        taskStackBuilder.addNextIntent(intent);
    }

    /**
     * No category id goes into this intent, because MainActivity checks that extra before the
     * details extra.
     */
    private void addNewsRoute(NewsDetails newsDetails, TaskStackBuilder taskStackBuilder) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.NEWS_DETAILS_EXTRA_KEY, newsDetails);
        intent.putExtra(MainActivity.CATEGORIES_EXTRA_KEY, categories);
        taskStackBuilder.addNextIntent(intent);
    }

    private TaskStackBuilder getDefaultTaskBuilder() {
        return TaskStackBuilder.create(getApplicationContext());
    }


    /**
     * The second request of the news flow; its result becomes the intent extra.
     */
    private void getNewsDetails(int newsId) {
        NewsService newsService = new API().newsService();
        newsDetailsRequest = newsService.getNewsDetails(newsId);
        newsDetailsRequest.enqueue(new Callback<NewsDetails>() {
            @Override public void onResponse(Call<NewsDetails> call,
                    Response<NewsDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBar.setVisibility(View.GONE);
                    final TaskStackBuilder taskStackBuilder = getDefaultTaskBuilder();
                    addNewsRoute(response.body(), taskStackBuilder);
                    startActivity(taskStackBuilder);
                } else {
                    redirectToMainPage();
                }
            }

            @Override public void onFailure(Call<NewsDetails> call, Throwable t) {
                // A call cancelled in onDestroy belongs to a destroyed instance, which hands on
                // nothing.
                if (!call.isCanceled()) {
                    redirectToMainPage();
                }
            }
        });
        // enqueue returns before the response arrives, so the spinner shows while the request runs
        // and is hidden when it succeeds.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void getCategories() {
        CategoryService service = new API().categoryService();
        categoriesRequest = service.listCategories();
        categoriesRequest.enqueue(new Callback<ArrayList<Category>>() {
            @Override public void onResponse(Call<ArrayList<Category>> call,
                    Response<ArrayList<Category>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    progressBar.setVisibility(View.GONE);
                    categories = response.body();
                    AppManager.saveCategories(getApplicationContext(), categories);

                    // Category links leave newsId at 0 and go straight to the category route.
                    if(newsId > 0) {
                        getNewsDetails(newsId);
                    } else {
                        TaskStackBuilder taskStackBuilder = getDefaultTaskBuilder();
                        addCategoryRoute(categoryId, taskStackBuilder);
                        startActivity(taskStackBuilder);
                    }
                } else {
                    redirectToMainPage();
                }
            }

            @Override public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                if (!call.isCanceled()) {
                    redirectToMainPage();
                }
            }
        });
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled call reports through onFailure, where the isCanceled check stops the redirect.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (categoriesRequest != null) {
            categoriesRequest.cancel();
        }
        if (newsDetailsRequest != null) {
            newsDetailsRequest.cancel();
        }
    }
}
