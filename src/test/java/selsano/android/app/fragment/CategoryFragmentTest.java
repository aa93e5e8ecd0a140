/*
 * Drives MainActivity through AppDriver to check the category screen: slider, recommended cells,
 * cards, the latest-news footer, the header title, the error dialog and its retry, article and
 * latest-news navigation, and the billboard. The helpers find views by class anywhere under the
 * window's decor view and read their titles. topFragment runs pending fragment transactions before
 * it looks up categoryContainer, so a check made right after a tap sees the fragment that tap
 * added. A new activity is opened before every test.
 */
package selsano.android.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selsano.android.app.AppDriver;
import selsano.android.app.MainActivity;
import selsano.android.app.R;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.BetterViewAnimator;
import selsano.android.app.widget.CategoryHeaderView;
import selsano.android.app.widget.NewsCard;
import selsano.android.app.widget.RecentNewsCell;
import selsano.android.app.widget.RecommendNewsCell;
import selsano.android.app.widget.SlideView;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    private MainActivity activity;

    @Before
    public void openApp() {
        activity = AppDriver.openApp().get();
    }

    private <T extends View> List<T> views(Class<T> type) {
        return AppDriver.views(activity.getWindow().getDecorView(), type);
    }

    /**
     * A view's title is its titleTextView or, if it has none, the first TextView that
     * AppDriver.views finds inside it. A view with neither makes get(0) throw.
     */
    private List<String> titles(Class<? extends View> type) {
        List<String> titles = new ArrayList<>();
        for (View view : views(type)) {
            TextView title = view.findViewById(R.id.titleTextView);
            titles.add((title != null ? title : AppDriver.views(view, TextView.class).get(0)).getText().toString());
        }
        return titles;
    }

    private Fragment topFragment() {
        // Fragment transactions started by a tap are only committed later, so without this the
        // lookup could still return the previous fragment.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.categoryContainer);
    }

    private void scrollToFooter() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The last adapter position is the footer. The latest cells are waited for rather than
        // read at once, because scrolling alone does not ensure they are already in the view tree.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> !views(RecentNewsCell.class).isEmpty());
    }

    /** Taps the view and returns the id of the item whose article the app then opens. */
    private int openedItemId(View view) {
        AppDriver.click(view);
        Fragment top = topFragment();
        // The article to open travels as the "newsItem" parcelable argument of the details
        // fragment, and its id tells which item was tapped.
        assertTrue(top instanceof NewsDetailsFragment);
        return ((NewsListItem) top.getArguments().getParcelable("newsItem")).id;
    }

    @Test
    public void homeShowsSliderRecommendedCardsAndLatestFooter() {
        assertEquals(List.of("Guvernul anunță noi măsuri pentru sprijinirea agricultorilor",
                "Inundații în nordul țării: zeci de gospodării afectate"), titles(SlideView.class));
        assertEquals(List.of("Cum îți alegi o bicicletă pentru oraș", "Zece trasee montane pentru începători"),
                titles(RecommendNewsCell.class));
        assertEquals("Prețul benzinei scade pentru a doua săptămână la rând", titles(NewsCard.class).get(0));
        // The slider is as tall as its 3:2 pages, and header and cards span the list.
        int listWidth = activity.findViewById(R.id.recyclerView).getWidth();
        View header = views(CategoryHeaderView.class).get(0);
        // The page height is the list width divided by 1.5, truncated to an int: a width of 320
        // gives a height of 213.
        assertEquals((int) (listWidth / 1.5f), header.findViewById(R.id.viewPager).getHeight());
        assertEquals(listWidth, header.getWidth());
        assertEquals(listWidth, views(NewsCard.class).get(0).getWidth());

        scrollToFooter();
        List<String> latest = titles(RecentNewsCell.class);
        // The footer lists exactly five latest items, newest first.
        assertEquals(5, latest.size());
        assertEquals("Accident pe autostrada A1, circulație îngreunată", latest.get(0));
        assertEquals("Trenurile spre litoral circulă cu program suplimentar", latest.get(4));
    }

    @Test
    public void headerShowsTheChosenCategorysTitle() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(1744, 0);
        // Choosing the drawer entry with id 1744 loads that category. The wait ends once a card
        // from its answer is shown, and the header then carries the category's title.
        AppDriver.waitFor(() -> titles(NewsCard.class).contains("Festivalul de film își anunță câștigătorii"));
        View header = views(CategoryHeaderView.class).get(0);
        assertEquals("Cultură", ((TextView) header.findViewById(R.id.categoryTextView)).getText().toString());
        // With no slides the header still spans the list, not just its title.
        assertEquals(activity.findViewById(R.id.recyclerView).getWidth(), header.getWidth());
    }

    @Test
    public void failedCategoryRequestIsToldAndRetried() {
        // The server is taken down before the category is chosen, so the request fails and
        // AppDriver.loadingError returns the dialog shown for it.
        AppDriver.serverDown();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(1744, 0);
        AlertDialog error = AppDriver.loadingError();
        // After the failure the fragment's BetterViewAnimator still shows its recyclerView child,
        // and retrying from the dialog then loads the cards.
        assertEquals(R.id.recyclerView, ((BetterViewAnimator) topFragment().getView()).getCurrentView().getId());
        AppDriver.retry(error);
        AppDriver.waitFor(() -> titles(NewsCard.class).contains("Festivalul de film își anunță câștigătorii"));
    }

    @Test
    public void cardsSlidesAndCellsOpenTheirArticles() {
        // Each tap is checked against the item id sent to the details fragment. The slide is
        // checked after the recommended cell, and the recent cell only after scrolling to the
        // footer.
        assertEquals(103, openedItemId(views(NewsCard.class).get(0)));
        assertEquals(106, openedItemId(views(RecommendNewsCell.class).get(0)));
        assertEquals(101, openedItemId(views(SlideView.class).get(0)));
        scrollToFooter();
        assertEquals(108, openedItemId(views(RecentNewsCell.class).get(0)));
    }

    @Test
    public void seeMoreOpensLatestNews() {
        scrollToFooter();
        String seeMore = activity.getString(R.string.see_more);
        // Every button whose text is the see_more string is tapped. A single back-stack entry then
        // shows the latest screen was added on top, not in place of the category screen.
        for (Button button : views(Button.class)) {
            if (seeMore.equals(button.getText().toString())) {
                AppDriver.click(button);
            }
        }
        assertTrue(topFragment() instanceof LatestNewsFragment);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void billboardContainerShowsOnceTheAdIsReady() {
        View container = views(CategoryHeaderView.class).get(0).findViewById(R.id.addContainer);
        assertEquals(View.GONE, container.getVisibility());
        // The container starts hidden. The main looper's clock is moved on 3 seconds before
        // waiting for the container to turn visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppDriver.waitFor(() -> container.getVisibility() == View.VISIBLE);
    }
}
