/*
 * Shows a list of latest news in a RecyclerView with a header and a footer view. When the view is
 * created, the list either comes from restored state or is requested with Retrofit. While a
 * request runs the animator shows the progress bar, then it switches to the list. A failed request
 * shows a loading error whose button starts the request again. Taps on rows are mapped to items
 * through the adapter and passed to the hosting context.
 */
package selsano.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import icepick.State;

import java.util.ArrayList;

import selsano.android.app.R;
import selsano.android.app.adapter.LatestNewsAdapter;
import selsano.android.app.api.API;
import selsano.android.app.api.NewsService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.BetterViewAnimator;
import selsano.android.app.widget.FooterView;
import selsano.android.app.widget.LatestNewsHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestNewsFragment extends BaseFragment implements RecyclerClickListener {

    /**
     * Null until a request succeeds; it is restored through Icepick, so a non-null value after
     * recreation skips the network.
     */
    @State
    ArrayList<NewsListItem> latestNews;
    @Bind(R.id.viewAnimator)
    BetterViewAnimator viewAnimator;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private LatestNewsAdapter adapter;
    private ItemClickListener listener;
    /**
     * Kept so that onDestroy can cancel a request that is still pending, whose answer would find
     * the views unbound.
     */
    private Call<ArrayList<NewsListItem>> call;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ItemClickListener or this cast throws
        // ClassCastException.
        this.listener = (ItemClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest_news, container, false);
        ButterKnife.bind(this, rootView);

        LatestNewsHeaderView headerView = new LatestNewsHeaderView(container.getContext());
        FooterView footerView = new FooterView(container.getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The adapter gets this fragment as its RecyclerClickListener, so row taps come back to
        // onItemClicked.
        adapter = new LatestNewsAdapter(this);
        adapter.setHeaderView(headerView);
        adapter.setFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Restored data is shown at once; only a null list, as on first creation, triggers a
        // request.
        if (latestNews == null) {
            getLatestNews();
        } else {
            adapter.setNewsList(latestNews);
        }
        return rootView;
    }

    private void getLatestNews() {

        // The progress bar stays visible until the request ends.
        viewAnimator.setDisplayedChildId(R.id.progressBar);
        NewsService service = new API().newsService();
        // Each request, a retry included, replaces the stored call, so onDestroy cancels only the
        // most recent one.
        call = service.listLatestNews();
        call.enqueue(new Callback<ArrayList<NewsListItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsListItem>> call, Response<ArrayList<NewsListItem>> response) {
                // A non-2xx status or an empty body is a failure.
                if (response.isSuccessful() && response.body() != null) {
                    viewAnimator.setDisplayedChildId(R.id.recyclerView);
                    // Stored before it is shown, so state saved later holds the list.
                    latestNews = response.body();
                    adapter.setNewsList(latestNews);
                } else {
                    // The throwable is null here, which onFailure accepts because it only checks
                    // whether the call was cancelled.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsListItem>> call, Throwable t) {
                // A call cancelled in onDestroy finds the views unbound, so it is left alone.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChildId(R.id.recyclerView);
                    showLoadingError(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A retry runs the whole method again, so the progress bar reappears
                            // until the new request ends.
                            getLatestNews();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view) {
        // The child's position goes to getItem unchanged, so any offset for the header row is left
        // to the adapter.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        NewsListItem item = adapter.getItem(itemPosition);
        listener.onNewsItemClicked(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}
