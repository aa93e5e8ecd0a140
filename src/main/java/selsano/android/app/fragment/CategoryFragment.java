/*
 * Shows one category's news. It requests the category's items and sorts them by type string:
 * slider and recommended items into the header, news items into the adapter, latest items into the
 * footer. Clicks are forwarded to the host activity. The item list and category id are kept in
 * saved state through @State, so onCreateView reuses saved items or starts a request. A failed or
 * empty answer shows an error dialog whose retry shows the progress view and requests again.
 */
package selsano.android.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import icepick.State;

import java.util.ArrayList;

import selsano.android.app.R;
import selsano.android.app.adapter.NewsAdapter;
import selsano.android.app.api.API;
import selsano.android.app.api.NewsService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.util.AppManager;
import selsano.android.app.widget.BetterViewAnimator;
import selsano.android.app.widget.CategoryHeaderView;
import selsano.android.app.widget.FooterView;
import selsano.android.app.widget.VerticalSpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends BaseFragment implements RecyclerClickListener, ItemClickListener {
    /**
     * Key under which newInstance stores the id that onCreate reads back.
     */
    private static final String CATEGORY_ID_KEY = "categoryId";

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.viewAnimator)
    BetterViewAnimator viewAnimator;

    /**
     * Recreated in each onCreateView and filled by updateContent.
     */
    CategoryHeaderView headerView;
    FooterView footerView;
    private NewsAdapter adapter;

    private ItemClickListener listener;
    @State
    int categoryId;
    @State
    ArrayList<NewsListItem> newsListItems;
    /**
     * Label per category id, loaded in onCreate and used for the header title.
     */
    private SparseArray<String> categoryLabels;
    /**
     * Kept so that onDestroy can cancel a request that is still pending, whose answer would find
     * the views unbound.
     */
    private Call<ArrayList<NewsListItem>> call;


    /**
     * The id travels in the arguments because the system keeps arguments when it recreates the
     * fragment.
     */
    public static CategoryFragment newInstance(int categoryId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments returns null.
        categoryId = getArguments().getInt(CATEGORY_ID_KEY);
        categoryLabels = AppManager.getCategoryLabels(getActivity().getApplicationContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ItemClickListener or this cast throws
        // ClassCastException; every click this fragment handles ends at this listener.
        listener = (ItemClickListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);

        // Uses the parent's context, so container must be non-null.
        headerView = new CategoryHeaderView(container.getContext());
        footerView = new FooterView(container.getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new NewsAdapter(this);
        adapter.setHeaderView(headerView);
        adapter.setFooterView(footerView);
        adapter.setCategoryLabels(categoryLabels);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.margin_s)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Non-null only when saved state was restored or an earlier response in this instance set
        // it, for example when the view is rebuilt from the back stack; then no request is made.
        if (newsListItems == null) {
            getNewsForCategory(categoryId);
        } else {
            viewAnimator.setDisplayedChildId(R.id.recyclerView);
            updateContent(newsListItems);
        }

        return view;
    }

    /**
     * Each step scans the full list and keeps the items of one type; items of any other type are
     * dropped. Example: types slider, news, news, latest give one carousel item, two main items,
     * no recommended items and one latest item.
     */
    private void updateContent(ArrayList<NewsListItem> newsListItems) {
        addSlider(newsListItems);
        addMainNewsBlock(newsListItems);
        addRecommendedNews(newsListItems);
        addLatestNews(newsListItems);
    }

    private void addMainNewsBlock(ArrayList<NewsListItem> newsListItems) {
        ArrayList<NewsListItem> mainNewsBlock = new ArrayList<>();
        for (NewsListItem item : newsListItems) {
            if ("news".equals(item.type)) {
                mainNewsBlock.add(item);
            }
        }

        // Only these items live in the adapter, which onItemClicked reads back through getItem.
        adapter.setNewsList(mainNewsBlock);
    }

    private void addSlider(ArrayList<NewsListItem> newsListItems) {
        ArrayList<NewsListItem> sliderNews = new ArrayList<>();
        for (NewsListItem item : newsListItems) {
            if ("slider".equals(item.type)) {
                sliderNews.add(item);
            }
        }

        headerView.addCarouselNews(sliderNews, this);
        // SparseArray.get returns null for an id that has no label.
        headerView.setCategory(categoryLabels.get(categoryId));
    }

    private void addRecommendedNews(ArrayList<NewsListItem> newsListItems) {
        ArrayList<NewsListItem> recommendedNews = new ArrayList<>();
        for (NewsListItem item : newsListItems) {
            if ("recommended".equals(item.type)) {
                recommendedNews.add(item);
            }
        }

        headerView.addRecommendedNews(recommendedNews);
    }

    private void addLatestNews(ArrayList<NewsListItem> newsListItems) {
        ArrayList<NewsListItem> latestNews = new ArrayList<>();
        for (NewsListItem item : newsListItems) {
            if ("latest".equals(item.type)) {
                latestNews.add(item);
            }
        }

        footerView.setListener(this);
        footerView.addLatestNews(latestNews);
    }

    /**
     * Builds a new API object per request, retries included. The call is stored before enqueue so
     * onDestroy can cancel it.
     */
    private void getNewsForCategory(final int categoryId) {
        NewsService service = new API().newsService();
        call = service.listNews(categoryId);
        call.enqueue(new Callback<ArrayList<NewsListItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsListItem>> call, Response<ArrayList<NewsListItem>> response) {
                // An unsuccessful response or an empty body is a failure.
                if (response.isSuccessful() && response.body() != null) {
                    viewAnimator.setDisplayedChildId(R.id.recyclerView);
                    // Keeping the body lets a rebuilt view and saved state reuse it without a new
                    // request.
                    newsListItems = response.body();
                    updateContent(newsListItems);
                } else {
                    // Reuses the failure path with a null Throwable, which that path never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsListItem>> call, Throwable t) {
                // A call cancelled in onDestroy finds the views unbound, so it is left alone.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChildId(R.id.recyclerView);
                    // The retry repeats the request for the same categoryId, and that replaces
                    // call, so onDestroy cancels the newest request.
                    showLoadingError(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewAnimator.setDisplayedChildId(R.id.progressBar);
                            getNewsForCategory(categoryId);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view) {
        // Turns the clicked row back into its adapter position and then into the item at that
        // position.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        NewsListItem item = adapter.getItem(itemPosition);
        listener.onNewsItemClicked(item);
    }

    @Override
    public void onNewsItemClicked(NewsListItem newsItem) {
        // Passes the item straight on; the fragment keeps no selection of its own.
        listener.onNewsItemClicked(newsItem);
    }

    @Override
    public void onViewLatestNewsClicked(int categoryId) {
        // Forwards the category id unchanged to the activity.
        listener.onViewLatestNewsClicked(categoryId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // call stays null when the items came from saved state and no request was made.
        if (call != null) {
            call.cancel();
        }
    }
}
