/*
 * Runs a live news search: each non-empty change of the search text clears the list, cancels the
 * previous request and sends a new one, and its answer fills a NewsAdapter shown in a
 * RecyclerView. An empty result, an unsuccessful response or a failure that was not a cancellation
 * shows the no-results view. Tapping a result hides the search field and the keyboard and adds a
 * details fragment on the back stack. Back presses pop that stack before they leave the activity.
 * The query is marked for saved state and is written back into the search field on create.
 */
package selsano.android.app;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import icepick.State;

import java.util.List;

import selsano.android.app.adapter.NewsAdapter;
import selsano.android.app.api.API;
import selsano.android.app.api.SearchService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.fragment.NewsDetailsFragment;
import selsano.android.app.util.AppManager;
import selsano.android.app.util.OnVerticalScrollListener;
import selsano.android.app.widget.FooterView;
import selsano.android.app.widget.VerticalSpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements RecyclerClickListener, ItemClickListener,SearchView.OnQueryTextListener {


    private NewsAdapter adapter;
    /**
     * onCreate puts this text back into the search field only when it is non-empty.
     */
    @State String query;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.searchView) SearchView searchView;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.noResultsContainer) View noResultsView;
    /**
     * Any vertical scroll, up or down, dismisses the soft keyboard; reaching the end only runs the
     * parent's behaviour.
     */
    private OnVerticalScrollListener scrollListener = new OnVerticalScrollListener() {
        @Override
        public void onScrolledUp() {
            super.onScrolledUp();
            hideKeyboard();
        }

        @Override
        public void onScrolledDown() {
            super.onScrolledDown();
            hideKeyboard();
        }

        @Override
        public void onScrolledToEnd() {
            super.onScrolledToEnd();
        }

    };
    private SearchService searchService;
    /**
     * The newest search request. It is cancelled when the text changes again, so an older query's
     * late answer never replaces the newer one's results.
     */
    private Call<List<NewsListItem>> searchRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_fade_enter,R.anim.activity_fade_exit);
        setContentView(R.layout.activity_search);
        // Must run before any use of recyclerView, searchView or noResultsView, which are null
        // until it does.
        ButterKnife.bind(this);
        adapter = new NewsAdapter(this);
        // Fills the last row that NewsAdapter reserves for a footer in each list it is given.
        FooterView footerView = new FooterView(getApplicationContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setFooterView(footerView);
        adapter.setCategoryLabels(AppManager.getCategoryLabels(getApplicationContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_s)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        searchService = new API().searchService();
        // The restored text is set before the query listener is attached, so it starts no search;
        // false means it is not submitted.
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false);
        }
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Empties the list, footer row included; returning false lets the search view go
                // on with its own close handling.
                adapter.clear();
                return false;
            }
        });
        searchView.requestFocus();
    }


    @Override
    public void onItemClicked(View view) {
        // The card's adapter position indexes the adapter's list directly; no header is set here,
        // so position 0 is the first result.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        NewsListItem item = adapter.getItem(itemPosition);
        viewNewsDetails(item);
    }

    private void viewNewsDetails(NewsListItem item) {
        searchView.setVisibility(View.GONE);
        // The details fragment is added over the list rather than replacing it, and it goes on the
        // back stack so onBackPressed can pop it.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.fadein, R.animator.fadeout, R.animator.fadein, R.animator.fadeout).add(R.id.fragmentContainer, NewsDetailsFragment.newInstance(item), null).addToBackStack(null).commit();
        hideKeyboard();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the search view's default handling; searches
        // already run on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        query = newText;
        // An emptied field sends no request and leaves the current list as it is.
        if (!TextUtils.isEmpty(query)) {
            performSearch(query);
        }
        return false;
    }

    private void performSearch(String query) {
        noResultsView.setVisibility(View.GONE);
        adapter.clear();
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        searchRequest = searchService.searchNews(query);
        searchRequest.enqueue(new retrofit2.Callback<List<NewsListItem>>() {
            @Override
            public void onResponse(Call<List<NewsListItem>> call, Response<List<NewsListItem>> response) {
                // For example, a body of three results becomes four rows, the last of them the
                // footer.
                if (response.isSuccessful() && response.body() != null) {
                    adapter.setNewsList(response.body());
                    // the adapter always holds a footer item, so check the results themselves
                    noResultsView.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
                }else{
                    // An unsuccessful status and a missing body both count as no results.
                    noResultsView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<NewsListItem>> call, Throwable t) {
                // A cancelled call was replaced by a newer query, whose answer decides the view.
                if (!call.isCanceled()) {
                    noResultsView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onNewsItemClicked(NewsListItem item) {
        viewNewsDetails(item);
    }

    @Override
    public void onViewLatestNewsClicked(int categoryId) {
        //do nothing
    }

    @Override
    public void onBackPressed() {
        // popBackStack is asynchronous, so the count read just after it still includes the entry
        // being popped; a count of 1 means the last details fragment is leaving and the search
        // field is shown again.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                searchView.setVisibility(View.VISIBLE);
            }
        }else {
            super.onBackPressed();
        }
    }
}
