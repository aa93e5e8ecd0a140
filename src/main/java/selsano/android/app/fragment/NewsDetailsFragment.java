/*
 * Shows one news article, built either from a list item whose full details are then fetched with
 * Retrofit, or from details passed in directly. The list item fills the title, category, date and
 * image or video; the details add the summary, share links, article web view, gallery thumbnails,
 * related and other news, and billboards. Both objects are kept in Icepick state, so once details
 * were loaded a recreated page rebuilds without a request. Scrolling shifts the image for a
 * parallax effect, gallery taps open GalleryActivity and taps on extra news go to the hosting
 * activity.
 */
package selsano.android.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gemius.sdk.adocean.BillboardAd;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import icepick.State;

import java.util.ArrayList;

import selsano.android.app.GalleryActivity;
import selsano.android.app.R;
import selsano.android.app.adapter.GalleryThumbsAdapter;
import selsano.android.app.api.API;
import selsano.android.app.api.NewsService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.delegate.RecyclerClickListener;
import selsano.android.app.entities.NewsDetails;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.entities.NewsVideo;
import selsano.android.app.util.AppManager;
import selsano.android.app.util.BannerUtils;
import selsano.android.app.widget.HorizontalItemDecoration;
import selsano.android.app.widget.KDWebView;
import selsano.android.app.widget.NewsCard;
import selsano.android.app.widget.NewsContainerLayout;
import selsano.android.app.widget.ObservableScrollView;
import selsano.android.app.widget.RecommendNewsCell;
import selsano.android.app.widget.ShareBlockView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailsFragment extends BaseFragment implements ObservableScrollView.OffsetListener, RecyclerClickListener {

    /**
     * Argument keys used by the two newInstance methods; onCreate checks the item key first.
     */
    private static final String EXTRA_KEY_NEWS_ITEM = "newsItem";
    private static final String EXTRA_KEY_NEWS_DETAILS = "newsDetails";

    @Bind(R.id.videoPlayer)
    JCVideoPlayerStandard videoPlayer;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.newsContainer)
    NewsContainerLayout newsContainer;
    @Bind(R.id.extraNewsContainer)
    LinearLayout extraNewsContainer;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.webView)
    KDWebView webView;
    @Bind(R.id.shareBlockView1)
    ShareBlockView shareBlockView1;
    @Bind(R.id.shareBlockView2)
    ShareBlockView shareBlockView2;
    @Bind(R.id.galleryRecyclerView)
    RecyclerView galleryRecyclerView;
    @Bind(R.id.billboardAd2)
    BillboardAd billboardAd;
    /**
     * Set from the arguments in onCreate; newsDetails is also filled when a fetch succeeds, so
     * after a load both can be non-null.
     */
    @State
    NewsListItem newsItem;
    @State
    NewsDetails newsDetails;
    private GalleryThumbsAdapter galleryAdapter;
    private ItemClickListener listener;
    private Call<NewsDetails> call;
    /**
     * Created along with the fragment on the constructing thread's looper; it is passed to
     * BannerUtils when the billboard is set up, and again to cancelBannerLoad in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Opens the page from a list item; the details are requested once the view is created.
     */
    public static NewsDetailsFragment newInstance(NewsListItem item) {
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY_NEWS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the page from details that are already loaded, so no request is made.
     */
    public static NewsDetailsFragment newInstance(NewsDetails newsDetails) {
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY_NEWS_DETAILS, newsDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement ItemClickListener or this cast throws ClassCastException.
        listener = (ItemClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced, so the fragment must come from a newInstance method; if
        // both keys were present, the item would win.
        if (getArguments().containsKey(EXTRA_KEY_NEWS_ITEM)) {
            this.newsItem = getArguments().getParcelable(EXTRA_KEY_NEWS_ITEM);
        } else if (getArguments().containsKey(EXTRA_KEY_NEWS_DETAILS)) {
            this.newsDetails = getArguments().getParcelable(EXTRA_KEY_NEWS_DETAILS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        ButterKnife.bind(this, view);

        scrollView.setListener(this);
        // The gallery adapter must exist before setupNewsPage runs, because the details path hands
        // the gallery images to it.
        setupGalleryAdapter();
        // The item is checked first: with both fields set, as after a restored load,
        // setupNewsPage(item) fills the list fields and then hands over to the details without a
        // request.
        if (newsItem != null) {
            setupNewsPage(newsItem);
        } else if (newsDetails != null) {
            setupNewsPage(newsDetails);
        }
        return view;
    }

    private void setupGalleryAdapter() {
        galleryAdapter = new GalleryThumbsAdapter(NewsDetailsFragment.this);
        // Thumbnails scroll horizontally and are spaced by the margin_s dimension.
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        galleryRecyclerView.addItemDecoration(new HorizontalItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_s)));
        galleryRecyclerView.setHasFixedSize(true);
        galleryRecyclerView.setAdapter(galleryAdapter);
    }

    private void setupNewsPage(NewsListItem item) {
        newsContainer.setTitle(item.title);
        newsContainer.setCategory(getCategoryName(item.category_id));
        newsContainer.setDate(item.date_added);
        newsContainer.setIsVideo(item.hasVideo());

        if (item.hasVideo()) {
            prepareVideoPlayer(item);
        } else {
            Glide.with(this)
                    .load(item.image_url)
                    .placeholder(R.color.image_placeholder)
                    .centerCrop()
                    .into(imageView);
        }

        // Details already held, such as restored ones, are shown directly instead of fetched.
        if (newsDetails == null) {
            fetchNetworkNewsDetails(item.id);
        } else {
            setupNewsPage(newsDetails);
        }
    }

    /**
     * newsId is final so the retry listener can request the same article again.
     */
    private void fetchNetworkNewsDetails(final int newsId) {
        NewsService service = new API().newsService();
        call = service.getNewsDetails(newsId);
        call.enqueue(new Callback<NewsDetails>() {
            @Override
            public void onResponse(Call<NewsDetails> call, Response<NewsDetails> response) {
                // An error status or an empty body is a failure: the page keeps only the list data
                // until a retry loads the details.
                if (response.isSuccessful() && response.body() != null) {
                    // Stored in the @State field so a recreated page skips this request.
                    newsDetails = response.body();
                    setupNewsPage(newsDetails);
                    // BannerUtils.setupBillboard is called only here, so a page opened with
                    // details from arguments or restored state does not reach it.
                    BannerUtils.setupBillboard(billboardAd, null, handler);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<NewsDetails> call, Throwable t) {
                if (!call.isCanceled()) {
                    showLoadingError(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fetchNetworkNewsDetails(newsId);
                        }
                    });
                }
            }
        });
    }

    private void prepareVideoPlayer(NewsListItem item) {
        // The player takes the place of the image view at the top of the page.
        imageView.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        resizeVideoPlayer();

        NewsVideo video = item.getVideo();
        // The player gets the video URL and an empty title.
        videoPlayer.setUp(video.video_url, "");
        Glide.with(getActivity().getApplicationContext())
                .load(video.poster)
                .placeholder(android.R.color.black)
                .centerCrop()
                .into(videoPlayer.thumbImageView);
    }

    private void resizeVideoPlayer() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The height is the display width divided by 1.5, rounded up: a 1080 px wide display gives
        // 720, a 1000 px one gives 667. The next line casts newsContainer's layout params, so
        // newsContainer must sit in a RelativeLayout; it also sets the container's top margin to
        // 0.
        videoPlayer.getLayoutParams().height = (int) Math.ceil(display.getWidth() / 1.5f);
        ((RelativeLayout.LayoutParams) newsContainer.getLayoutParams()).topMargin = 0;
    }

    /**
     * Fills every part that needs the full details and can run right after the list-item version,
     * which already set the title, category and date that are set again here.
     */
    private void setupNewsPage(NewsDetails newsDetails) {
        Glide.with(this)
                .load(newsDetails.getArticleImage())
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(imageView);
        newsContainer.setTitle(newsDetails.title);
        newsContainer.setCategory(getCategoryName(newsDetails.category_id));
        newsContainer.setDate(newsDetails.date_added);
        // The summary goes into the container's header block and the full article into the web
        // view.
        newsContainer.setHeaderBlock(newsDetails.getArticleSummary());
        shareBlockView1.setShareUrl(newsDetails.share_url);
        shareBlockView2.setShareUrl(newsDetails.share_url);
        webView.loadArticle(newsDetails.getArticleFull());

        if (newsDetails.hasGallery()) {
            galleryRecyclerView.setVisibility(View.VISIBLE);
            galleryAdapter.setGalleryList(newsDetails.gallery.images);
        } else {
            galleryRecyclerView.setVisibility(View.GONE);
        }

        if (newsDetails.hasExtraNews()) {
            addExtraNews(newsDetails);
        }

        // This is the container's own billboard, separate from the billboardAd view that is set up
        // after a fetch.
        newsContainer.setupBillboard();
    }

    private void addExtraNews(NewsDetails newsDetails) {
        extraNewsContainer.setVisibility(View.VISIBLE);

        // Each block gets its label view first, then its items: up to 3 related and up to 5 other
        // news.
        if (newsDetails.hasRelatedNews()) {
            extraNewsContainer.addView(LayoutInflater.from(getActivity().getApplicationContext())
                    .inflate(R.layout.view_related_news_label, extraNewsContainer, false));
            addExtraNewsBlock(newsDetails.related_news, 3);
        }

        if (newsDetails.hasOtherNews()) {
            extraNewsContainer.addView(LayoutInflater.from(getActivity().getApplicationContext())
                    .inflate(R.layout.view_other_news_label, extraNewsContainer, false));
            addExtraNewsBlock(newsDetails.other_news, 5);
        }
    }

    private void addExtraNewsBlock(final ArrayList<NewsListItem> itemsList, int maxCount) {
        // The count is the smaller of the list size and maxCount: 7 items with a limit of 5 give
        // 5, and 2 items with a limit of 3 give 2.
        int maxNewsCount;
        if (itemsList.size() > maxCount) {
            maxNewsCount = maxCount;
        } else {
            maxNewsCount = itemsList.size();
        }

        for (int i = 0; i < maxNewsCount; i++) {
            // Final so the click listener below can pass this item to the activity.
            final NewsListItem item = itemsList.get(i);
            // Only the type "news" gets a NewsCard with an image and a category; any other type
            // gets a RecommendNewsCell. type must not be null, or equals throws.
            if (item.type.equals("news")) {
                NewsCard card = new NewsCard(getActivity().getApplicationContext());
                card.setTitleLabel(item.title);
                card.setImage(item.image_url);
                card.setUseCompatPadding();
                card.setCategoryLabel(getCategoryName(item.category_id));
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNewsItemClicked(item);
                    }
                });
                extraNewsContainer.addView(card);
            } else {
                RecommendNewsCell cell = new RecommendNewsCell(getActivity().getApplicationContext());
                cell.setTitle(item.title);
                cell.setBackgroundResource(android.R.color.white);
                cell.setThumbImage(item.image_url);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNewsItemClicked(item);
                    }
                });
                extraNewsContainer.addView(cell);
            }
        }
    }

    private String getCategoryName(int categoryId) {
        // Looks the id up in the category labels that AppManager returns for the application
        // context.
        return AppManager.getCategoryLabels(getActivity().getApplicationContext()).get(categoryId);
    }

    @Override
    public void scrollOffset(int offset) {
        // The image moves by the offset divided by 1.3 and truncated: an offset of 130 moves it by
        // 100, so it trails the scrolling content.
        imageView.setTranslationY((int) (offset / 1.3f));
    }

    @Override
    public void onItemClicked(View view) {
        // The thumbnail's tag must hold its index as text; a missing tag throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        int position = Integer.parseInt(view.getTag().toString());

        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtra(GalleryActivity.SELECT_POSITION_KEY, position);
        // The whole thumbnail list goes along with the start index, so the gallery gets every
        // image.
        intent.putExtra(GalleryActivity.GALLERY_ITEMS_KEY, galleryAdapter.getItemsList());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Retrofit reports a cancelled call to onFailure, which ignores it, so setupNewsPage
        // does not run after destroy.
        if (call != null) {
            call.cancel();
        }
        // Releases all video players and passes the shared handler to cancelBannerLoad.
        JCVideoPlayerStandard.releaseAllVideos();
        BannerUtils.cancelBannerLoad(handler);
    }
}
