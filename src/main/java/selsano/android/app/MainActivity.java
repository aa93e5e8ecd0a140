/*
 * Runs the main screen: a drawer at the end edge that lists categories, a container whose fragment
 * follows the chosen category, and screens pushed over it for news details and uploads. onCreate
 * either builds the drawer from extras sent by ParseDeepLinkActivity or fetches the category list
 * and builds the drawer when the request succeeds. Drawer callbacks use the slide offset to drive
 * the toolbar color, the menu icon morph and the upload button fade. categoryId, isDrawerOpened
 * and categories survive recreation through Icepick.
 */
package selsano.android.app;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenu;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.crashlytics.android.Crashlytics;

import icepick.State;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.api.API;
import selsano.android.app.api.CategoryService;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.entities.Category;
import selsano.android.app.entities.NewsDetails;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.fragment.BaseFragment;
import selsano.android.app.fragment.CategoryFragment;
import selsano.android.app.fragment.LatestNewsFragment;
import selsano.android.app.fragment.NewsDetailsFragment;
import selsano.android.app.fragment.UploadNewsFragment;
import selsano.android.app.fragment.VideosFragment;
import selsano.android.app.util.AppManager;
import selsano.android.app.widget.FullDrawerLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements DrawerLayout.DrawerListener, ItemClickListener {

    /**
     * ParseDeepLinkActivity uses these keys when it builds its intents. The extra under the news
     * key holds a whole NewsDetails parcelable, not an id.
     */
    public static final String CATEGORIES_EXTRA_KEY = "categories";
    public static final String CATEGORY_ID_EXTRA_KEY = "category";
    public static final String NEWS_DETAILS_EXTRA_KEY = "newsId";

    @Bind(R.id.mainProgressBar)
    ProgressBar progressBar;

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    @Bind(R.id.drawer_layout)
    FullDrawerLayout drawerLayout;

    @Bind(R.id.menuButton)
    MaterialMenu menuButton;

    @Bind(R.id.uploadNewsButton)
    Button uploadNewsButton;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Zero means no category has been chosen yet. setupSideNavigation picks a default only while
     * it is zero.
     */
    @State
    int categoryId;

    /**
     * Only onDrawerOpened and onDrawerClosed change it, so during a slide it still describes where
     * the drawer started.
     */
    @State
    boolean isDrawerOpened;

    /**
     * Set from the intent on a deep link, or from the response when the list is fetched.
     */
    @State
    ArrayList<Category> categories;

    /**
     * Never started. onDrawerSlide seeks it to a play time instead, so it works as a color
     * interpolator.
     */
    private ValueAnimator colorAnimator;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call<ArrayList<Category>> categoriesRequest;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Needs the content view to be set first, because the binder looks the views up in it.
        ButterKnife.bind(this);

        drawerLayout.addDrawerListener(this);

        int colorFrom = getResources().getColor(android.R.color.white);
        int colorTo = getResources().getColor(R.color.colorPrimary);
        // ArgbEvaluator blends the alpha, red, green and blue channels separately between white
        // and colorPrimary.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        // 500 ms matches the factor in onDrawerSlide, so a fully open drawer maps to the end
        // color.
        colorAnimator.setDuration(500);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                toolbar.setBackgroundColor((int) colorAnimator.getAnimatedValue());
            }
        });
        // A recreated activity gets its fragments back from the fragment manager, so only a new
        // one follows the deep link.
        if (savedInstanceState == null && redirectedFromDeeplink(getIntent())) {
            setupFromDeeplink();
        } else {
            setup();
        }
    }

    private boolean redirectedFromDeeplink(Intent intent) {
        return intent.hasExtra(CATEGORIES_EXTRA_KEY) || intent.hasExtra(CATEGORY_ID_EXTRA_KEY) ||
                intent.hasExtra(NEWS_DETAILS_EXTRA_KEY);
    }

    private void setupFromDeeplink() {
        // Both routes that ParseDeepLinkActivity builds put this list in the intent.
        categories = getIntent().getParcelableArrayListExtra(CATEGORIES_EXTRA_KEY);
        // On a fresh instance categoryId is still zero here, so building the drawer already shows
        // the default category. The branches below then either replace it with the linked category
        // or push the details screen over it, which leaves that category beneath the back stack.
        setupSideNavigation(categories);
        if (getIntent().hasExtra(CATEGORY_ID_EXTRA_KEY)) {
            categoryId = getIntent().getIntExtra(CATEGORY_ID_EXTRA_KEY, 1741);
            setCurrentCategory(categoryId);
        } else if (getIntent().hasExtra(NEWS_DETAILS_EXTRA_KEY)) {
            NewsDetails newsDetails = getIntent().getParcelableExtra(NEWS_DETAILS_EXTRA_KEY);
            // Hidden while a pushed screen is shown. onBackPressed and setCurrentCategory make it
            // visible again.
            uploadNewsButton.setVisibility(View.GONE);
            // add keeps the category fragment underneath, and addToBackStack lets the back button
            // remove the details screen. The four fades cover enter and exit and their reverses
            // when the entry is popped.
            getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fadein, R.animator.fadeout, R.animator.fadein,
                        R.animator.fadeout)
                .add(R.id.categoryContainer, NewsDetailsFragment.newInstance(newsDetails), null)
                .addToBackStack(null)
                .commit();
        }
    }

    private void setup() {
        // In this class categories is non-null here only when saved state restored it, which
        // avoids a new request on recreation.
        if (categories == null) {
            getCategories();
        } else {
            setupSideNavigation(categories);
        }
    }

    /**
     * The extra entries go into a copy, so the list that Icepick saves holds only the server's
     * categories and a recreated drawer does not list them twice. Inserting at index 1 needs at
     * least one category in the list. The menu order is the list order, so the first server
     * category stays on top, followed by the latest-news entry.
     */
    private void setupSideNavigation(List<Category> serverCategories) {
        // Cleared first so that building the menu again does not add items twice.
        navigationView.getMenu().clear();
        List<Category> categories = new ArrayList<>(serverCategories);

        // Extra entries with negative ids for the latest news and videos screens
        categories.add(1, new Category(-102032, getString(R.string.news_of_the_day)));
        // Example: the server list [A, B, C] becomes [A, latest news, B, C, video], and each
        // entry's position, 0 to 4, becomes its menu order.
        categories.add(new Category(-1291291, getString(R.string.video)));

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            // The category id becomes the menu item id, which the selection listener passes back
            // to setCurrentCategory.
            addMenuItem(category.id, i, category.title);
        }

        navigationView.getHeaderView(0).findViewById(R.id.searchButton)
            .setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            });
        // Returning true lets NavigationView show the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView
                .OnNavigationItemSelectedListener() {
            @Override public boolean onNavigationItemSelected(MenuItem item) {
                setCurrentCategory(item.getItemId());
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // Prefers the item with id 1741 and falls back to the first item, then checks it and opens
        // its category.
        if (categoryIsNotSet() && navigationView.getMenu().size() > 0) {
            MenuItem menuItem = navigationView.getMenu().findItem(1741);
            if (menuItem == null) {
                menuItem = navigationView.getMenu().getItem(0);
            }
            menuItem.setChecked(true);
            setCurrentCategory(menuItem.getItemId());
        }
    }

    /**
     * The item has no title of its own; its text is set on the inflated action view.
     * getItem(index) finds the item just added because the menu was cleared and items are added in
     * rising order, so position equals index.
     */
    private void addMenuItem(int categoryId, int index, String title) {
        navigationView.getMenu().add(1, categoryId, index, null);
        navigationView.getMenu().getItem(index).setActionView(R.layout.view_menu_item);
        View actionView = navigationView.getMenu().getItem(index).getActionView();
        TextView itemTextView = actionView.findViewById(R.id.item_text);
        itemTextView.setText(title);
    }

    @OnClick(R.id.menuButton)
    public void onMenuClicked(View view) {
        // The drawer sits at the END edge, the same edge that openDrawer and onBackPressed use.
        boolean drawerIsOpen = drawerLayout.isDrawerOpen(GravityCompat.END);
        if (drawerIsOpen) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @OnClick(R.id.uploadNewsButton)
    public void onUploadNewsClicked(View view) {
        // Follows the same push pattern as the details screen: the button is hidden, the fragment
        // is added and a back stack entry is recorded.
        uploadNewsButton.setVisibility(View.GONE);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fadein, R.animator.fadeout, R.animator.fadein,
                        R.animator.fadeout)
                .add(R.id.categoryContainer, new UploadNewsFragment(), null)
                .addToBackStack(null)
                .commit();
    }

    private boolean categoryIsNotSet() {
        return categoryId == 0;
    }

    /**
     * Clearing the whole back stack removes any pushed details or upload screen before the replace
     * swaps the category fragment. Both operations are queued on the fragment manager and run in
     * this order.
     */
    private void setCurrentCategory(int categoryId) {
        this.categoryId = categoryId;
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().beginTransaction()
                .replace(R.id.categoryContainer, getFragmentForCategoryId(categoryId))
                .commit();
        uploadNewsButton.setVisibility(View.VISIBLE);
    }

    /**
     * The two negative ids added in setupSideNavigation map to the latest news and videos screens.
     * Every other id gets a CategoryFragment for that id.
     */
    private Fragment getFragmentForCategoryId(int categoryId) {
        final BaseFragment fragment;
        switch (categoryId) {
            case -102032:
                fragment = new LatestNewsFragment();
                break;
            case -1291291:
                fragment = new VideosFragment();
                break;
            default:
                fragment = CategoryFragment.newInstance(categoryId);
                break;
        }
        return fragment;
    }

    @Override public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when open, so at 0.5 the toolbar shows the
        // color 250 ms into the white-to-primary blend.
        colorAnimator.setCurrentPlayTime((long) (500 * slideOffset));
        // Opening from closed moves the icon offset from 0 to 1. Closing from open, 2 -
        // slideOffset moves it from 1 to 2, for example 1.7 at offset 0.3, so the icon keeps
        // moving forward instead of reversing.
        menuButton.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_X,
                isDrawerOpened ? 2 - slideOffset : slideOffset);
        // The icon color flips at the halfway point of the slide.
        menuButton.setColor(getResources().getColor(slideOffset > 0.5f ? R.color.white_translucent :
                R.color.colorSideNavigation));
        // Fades the upload button as the drawer covers the screen; for example, alpha is 0.25 at
        // offset 0.75.
        uploadNewsButton.setAlpha(1 - slideOffset);
    }

    @Override public void onDrawerOpened(View drawerView) {
        isDrawerOpened = true;
    }

    @Override public void onDrawerClosed(View drawerView) {
        isDrawerOpened = false;
    }

    @Override public void onDrawerStateChanged(int newState) {
        switch (newState) {
            case DrawerLayout.STATE_DRAGGING:
                // A hardware layer while dragging makes the alpha change on each frame cheaper. It
                // is removed when the drawer comes to rest.
                uploadNewsButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            case DrawerLayout.STATE_IDLE:
                // At rest the icon and its color snap to the end state that matches the drawer,
                // replacing any in-between offset left by the slide. The settling state leaves
                // them unchanged.
                if (isDrawerOpened) {
                    menuButton.setState(MaterialMenuDrawable.IconState.X);
                    menuButton.setColor(getResources().getColor(R.color.white_translucent));
                } else {
                    menuButton.setState(MaterialMenuDrawable.IconState.BURGER);
                    menuButton.setColor(getResources().getColor(R.color.colorSideNavigation));
                }
                uploadNewsButton.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
        }
    }

    private void getCategories() {
        // Each call builds a new service and overwrites categoriesRequest, so onDestroy cancels
        // the most recent attempt, including a retry from the error dialog.
        CategoryService service = new API().categoryService();
        categoriesRequest = service.listCategories();
        categoriesRequest.enqueue(new Callback<ArrayList<Category>>() {
            @Override public void onResponse(Call<ArrayList<Category>> call,
                    Response<ArrayList<Category>> response) {
                // The fetched list is stored both through AppManager and in the Icepick field
                // before the drawer is built. An error status or an empty body is a failure.
                if (response.isSuccessful() && response.body() != null) {
                    progressBar.setVisibility(View.GONE);
                    categories = response.body();
                    AppManager.saveCategories(getApplicationContext(), categories);
                    setupSideNavigation(categories);
                } else {
                    // Sends an error status or an empty body to the same dialog path; onFailure
                    // does not read the throwable.
                    onFailure(call, null);
                }
            }

            @Override public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                // A call cancelled in onDestroy has no screen left to tell.
                if (!call.isCanceled()) {
                    progressBar.setVisibility(View.GONE);
                    // The dialog's handler shows the spinner again and repeats the whole request.
                    showLoadingError(new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            progressBar.setVisibility(View.VISIBLE);
                            getCategories();
                        }
                    });
                }
            }
        });
    }

    /**
     * Pushes the tapped item's details over the current screen with the same fades and a back
     * stack entry.
     */
    @Override public void onNewsItemClicked(NewsListItem item) {
        uploadNewsButton.setVisibility(View.GONE);
        getFragmentManager().beginTransaction()
            .setCustomAnimations(R.animator.fadein, R.animator.fadeout, R.animator.fadein,
                    R.animator.fadeout)
            .add(R.id.categoryContainer, NewsDetailsFragment.newInstance(item), null)
            .addToBackStack(null)
            .commit();
    }

    /**
     * Pushes the latest news screen over the current one as a back stack entry.
     */
    @Override public void onViewLatestNewsClicked(int categoryId) {
        uploadNewsButton.setVisibility(View.GONE);
        getFragmentManager().beginTransaction()
            .setCustomAnimations(R.animator.fadein, R.animator.fadeout, R.animator.fadein,
                    R.animator.fadeout)
            .add(R.id.categoryContainer, new LatestNewsFragment(), null)
            .addToBackStack(null)
            .commit();
    }

    @Override public void onBackPressed() {
        // An open drawer takes the back press before any fragment does.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
                // popBackStack is asynchronous, so the count still includes the entry being
                // popped. With one entry the stack is about to empty and the category screen
                // returns with its button; with two entries another pushed screen remains and the
                // button stays hidden.
                uploadNewsButton.setVisibility(getFragmentManager().getBackStackEntryCount() == 1 ?
                        View.VISIBLE : View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling a pending request stops its callback from building the drawer or showing a
        // dialog after the activity is gone.
        if (categoriesRequest != null) {
            categoriesRequest.cancel();
        }
    }
}
