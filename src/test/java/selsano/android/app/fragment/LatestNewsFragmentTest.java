/*
 * Checks the latest-news screen reached from the drawer: row order, a row opening its article, a
 * recreated activity restoring its list, and a failed load being shown and retried. The
 * ActivityController from AppDriver.openApp is kept so that one test can recreate the activity.
 */
package selsano.android.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Fragment;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selsano.android.app.AppDriver;
import selsano.android.app.MainActivity;
import selsano.android.app.R;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.BetterViewAnimator;
import selsano.android.app.widget.LatestNewsCard;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openApp() {
        controller = AppDriver.openApp();
        activity = controller.get();
    }

    @Test
    public void listsLatestNewsNewestFirstAndRowsOpenTheirArticles() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(-102032, 0);
        // Choosing the drawer entry with id -102032 opens the latest-news screen. The test waits
        // until at least one LatestNewsCard is in the window.
        AppDriver.waitFor(() -> !AppDriver.views(activity.getWindow().getDecorView(), LatestNewsCard.class).isEmpty());
        List<LatestNewsCard> rows = AppDriver.views(activity.getWindow().getDecorView(), LatestNewsCard.class);
        // Rows come newest first, so the first row has the same headline as the first latest cell
        // in the home footer.
        assertEquals("Accident pe autostrada A1, circulație îngreunată",
                ((TextView) rows.get(0).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Școlile din Cluj primesc laboratoare noi",
                ((TextView) rows.get(1).findViewById(R.id.titleTextView)).getText().toString());

        // Tapping the second row opens that row's article, and the "newsItem" argument carries id
        // 109.
        AppDriver.click(rows.get(1));
        activity.getFragmentManager().executePendingTransactions();
        Fragment top = activity.getFragmentManager().findFragmentById(R.id.categoryContainer);
        assertTrue(top instanceof NewsDetailsFragment);
        assertEquals(109, ((NewsListItem) top.getArguments().getParcelable("newsItem")).id);
    }

    @Test
    public void recreatedScreenShowsItsSavedListWithoutAnotherRequest() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(-102032, 0);
        AppDriver.waitFor(() -> !AppDriver.views(activity.getWindow().getDecorView(), LatestNewsCard.class).isEmpty());
        // The server goes down before the activity is recreated, so rows can only come back from
        // saved state: a new request would fail.
        AppDriver.serverDown();
        // recreate() builds a new activity, so the field is reassigned and the wait looks in the
        // new window.
        activity = controller.recreate().get();
        AppDriver.waitFor(() -> !AppDriver.views(activity.getWindow().getDecorView(), LatestNewsCard.class).isEmpty());
    }

    @Test
    public void failedRequestIsToldAndRetried() {
        AppDriver.serverDown();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(-102032, 0);
        AlertDialog error = AppDriver.loadingError();
        activity.getFragmentManager().executePendingTransactions();
        // The fragment's root view is a BetterViewAnimator, and after the failed request it shows
        // its recyclerView child.
        BetterViewAnimator screen = (BetterViewAnimator) activity.getFragmentManager().findFragmentById(R.id.categoryContainer).getView();
        assertEquals(R.id.recyclerView, screen.getCurrentView().getId());
        AppDriver.retry(error);
        // The wait looks only under this screen's view, so it passes once the retried request has
        // filled the list.
        AppDriver.waitFor(() -> !AppDriver.views(screen, LatestNewsCard.class).isEmpty());
    }
}
