/*
 * Shows one category's videos in two tabs: a most-viewed list with an inline player and a gallery
 * list. onCreate picks the starting category, and onCreateView binds the views, sets up the list
 * and adapter, starts getVideos and adds the tabs. A successful response goes through
 * updateContent, which filters and tags the items and passes the selected tab to
 * setContentForCurrentTab. Tapping a most-viewed row, or showing the first tab, calls
 * updatePlayer. The lists, the category and the selection are @State fields, and the request in
 * flight is cancelled whenever a newer request or onDestroy replaces it.
 */
package selsano.android.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.R;
import selsano.android.app.adapter.VideosAdapter;
import selsano.android.app.api.API;
import selsano.android.app.api.NewsService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.delegate.VideoItemClickListener;
import selsano.android.app.entities.Category;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.entities.NewsVideo;
import selsano.android.app.entities.VideosResponse;
import selsano.android.app.util.AppManager;
import selsano.android.app.widget.FooterView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VideosFragment extends BaseFragment implements VideoItemClickListener {

    @Bind(R.id.listView) StickyListHeadersListView listView;
    @Bind(R.id.videoPlayer) JCVideoPlayerStandard videoPlayer;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    @Bind(R.id.progressBar) ProgressBar progressBar;

    /**
     * categories keeps AppManager's order minus the excluded id; currentCategory is the id of the
     * category whose videos are requested, with 0 meaning none has been chosen yet.
     */
    @State ArrayList<Category> categories;
    @State int currentCategory;

    /**
     * Both lists start empty and updateContent only clears and refills them in place, so they are
     * not null before the first response.
     */
    @State ArrayList<NewsListItem> mostViewedVideos = new ArrayList<>();
    @State ArrayList<NewsListItem> otherVideos = new ArrayList<>();

    /**
     * Index into the most-viewed list of the video now loaded in the player; it is applied again
     * each time the first tab is shown.
     */
    @State int selectedPosition;

    /**
     * The host activity, cast in onAttach, so an activity that does not implement
     * ItemClickListener throws ClassCastException there; it is set back to null in onDetach.
     */
    private ItemClickListener listener;
    private VideosAdapter adapter;

    /**
     * The most recent video request, kept so it can be cancelled when a new one replaces it or the
     * fragment is destroyed.
     */
    private Call<VideosResponse> call;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ItemClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = getCategoriesWithoutHome(getActivity().getApplicationContext());
        // A value of 0 counts as unset and takes the first remaining category's id; any nonzero
        // value already in the field is kept.
        currentCategory = currentCategory == 0 ? categories.get(0).id : currentCategory;
    }

    private ArrayList<Category> getCategoriesWithoutHome(Context context) {
        List<Category> categories = AppManager.getCategories(getActivity().getApplicationContext());

        ArrayList<Category> categoriesWithoutHome = new ArrayList<>();

        for (Category category : categories) {
            // Remove "Ana Sayfa" from list and create new list
            if (category.id != 1741) {
                categoriesWithoutHome.add(category);
            }
        }

        return categoriesWithoutHome;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        ButterKnife.bind(this, view);

        resizeVideoPlayer();

        listView.addFooterView(new FooterView(container.getContext()));
        adapter = new VideosAdapter(this);
        adapter.setCategoryLabels(AppManager.getCategoryLabels(getActivity().getApplicationContext()));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past getCount(), such as the footer row added above, have no
                // adapter item and are ignored. Only most-viewed rows load the player, and that
                // check uses the videoType that getVideosForType stamped on each item.
                if (position <= adapter.getCount() - 1) {
                    NewsListItem item = adapter.getItem(position);
                    if (item.videoType == NewsListItem.VIDEO_TYPE_MOST_VIEWED) {
                        updatePlayer(position);
                    }
                }
            }
        });

        // The request starts before the tabs exist, but its answer comes in a later callback, by
        // which time setupTabs has added the tabs and the first one is selected.
        getVideos(currentCategory);
        setupTabs();

        return view;
    }

    private void setupTabs() {
        // Tab 0 is most viewed and tab 1 is the gallery, and setContentForCurrentTab relies on
        // that order. The listener is attached only after the tabs are added, so the automatic
        // selection of the first tab does not fire it.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.top_viewed)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.video_gallery)));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setContentForCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void resizeVideoPlayer() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Keeps a 3:2 frame: a display 1080 pixels wide gives ceil(1080 / 1.5) = 720 pixels of
        // height.
        videoPlayer.getLayoutParams().height = (int) Math.ceil(display.getWidth() / 1.5f);
    }

    private void getVideos(final int categoryId) {
        NewsService service = new API().newsService();
        // A request for an earlier category is cancelled, so its late answer cannot replace this
        // one's.
        if (call != null) {
            call.cancel();
        }
        call = service.listVideos(categoryId);
        call.enqueue(new Callback<VideosResponse>() {
            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                // An unsuccessful response is a failure, which leaves the content unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    progressBar.setVisibility(View.GONE);
                    updateContent(response.body().most_viewed_videos, response.body().other_videos);
                } else {
                    // A null Throwable still reaches the error dialog, because this call was not
                    // cancelled.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                // A cancelled call was replaced or its views are gone, so it is left alone.
                if (!call.isCanceled()) {
                    progressBar.setVisibility(View.GONE);
                    // Retry requests the categoryId this request used, not currentCategory, and
                    // shows the spinner until the new answer arrives.
                    showLoadingError(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressBar.setVisibility(View.VISIBLE);
                            getVideos(categoryId);
                        }
                    });
                }
            }
        });
    }

    private void updateContent(List<NewsListItem> mostViewedVideos, List<NewsListItem> otherVideos) {
        this.mostViewedVideos.clear();
        this.mostViewedVideos.addAll(getVideosForType(mostViewedVideos, NewsListItem.VIDEO_TYPE_MOST_VIEWED));

        this.otherVideos.clear();
        this.otherVideos.addAll(getVideosForType(otherVideos, NewsListItem.VIDEO_TYPE_OTHER));

        // Placeholder item when there are no gallery videos
        if (this.otherVideos.size() == 0) {
            // Because of this placeholder, the gallery list is never empty after a successful
            // response, so setContentForCurrentTab stops taking its loading branch.
            this.otherVideos.add(NewsListItem.addFakeVideo());
        }

        // Only the selected tab is redrawn; if no tab is selected, the new lists wait until one is
        // chosen.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab.isSelected()) {
                setContentForCurrentTab(i);
                break;
            }
        }
    }

    private void setContentForCurrentTab(int tabPosition) {
        // Both lists are empty only while no answer has filled them, so the spinner shows in place
        // of the player and the list.
        if (mostViewedVideos.size() == 0 && otherVideos.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            if (tabPosition == 0) {
                adapter.setItems(mostViewedVideos, currentCategory);
                // Returning to the first tab reloads the remembered selection; updatePlayer skips
                // it if the new list is shorter.
                updatePlayer(selectedPosition);
                videoPlayer.setVisibility(View.VISIBLE);
            } else {
                // The gallery tab has no inline player, so the player is given an empty URL before
                // it is hidden.
                videoPlayer.setUp("", "");
                adapter.setItems(otherVideos, currentCategory);
                videoPlayer.setVisibility(View.GONE);
            }

            listView.setVisibility(View.VISIBLE);
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Keeps only the items that have a video and stamps videoType on each original item, which the
     * click handler reads later; a null list gives an empty result.
     */
    private List<NewsListItem> getVideosForType(List<NewsListItem> itemsList, int videoType) {
        List<NewsListItem> videoItems = new ArrayList<>();

        if (itemsList != null) {
            for (NewsListItem item : itemsList) {
                if (item.hasVideo()) {
                    item.videoType = videoType;
                    videoItems.add(item);
                }
            }
        }

        return videoItems;
    }

    private void updatePlayer(int position) {
        // An out-of-range index leaves the selection and the player as they were; for example,
        // position 5 in a three-item list does nothing.
        if (position <= adapter.getCount() - 1) {
            selectedPosition = position;
            adapter.setSelection(position);

            NewsVideo video = adapter.getItem(position).getVideo();
            videoPlayer.setUp(video.video_url, "");
            // The poster fills the player's thumbnail, black until it loads and cropped to fit.
            Glide.with(getActivity().getApplicationContext()).load(video.poster).
                    placeholder(android.R.color.black).
                    centerCrop().into(videoPlayer.thumbImageView);
        }
    }

    @Override
    public void changeCategory(int categoryId) {
        currentCategory = categoryId;
        // The saved selection indexes the old category's list, so the new one starts at its first.
        selectedPosition = 0;
        getVideos(categoryId);
    }

    @Override
    public void selectItem(NewsListItem item) {
        // Forwards the item to the host activity, so this works only between onAttach and
        // onDetach, while listener is set.
        listener.onNewsItemClicked(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After cancel, a pending onFailure sees isCanceled() and skips the dialog and any view
        // changes.
        if (call != null) {
            call.cancel();
        }

        // This static call releases every player of this library, not only this fragment's.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
