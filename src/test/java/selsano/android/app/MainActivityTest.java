/*
 * Checks MainActivity's drawer, navigation, two restart paths, the error dialog with retry, and
 * state restore against AppDriver's server. Every test starts from the controller and activity
 * that AppDriver.openApp gives in openApp. drawerEntries reads each menu item's action view.
 * shownFragment flushes pending fragment transactions before looking up what fills
 * categoryContainer. The last test takes the server down and restarts it in a finally block, so
 * later tests find it running.
 */
package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selsano.android.app.fragment.CategoryFragment;
import selsano.android.app.fragment.LatestNewsFragment;
import selsano.android.app.fragment.VideosFragment;
import selsano.android.app.widget.NewsCard;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openApp() {
        // The controller is kept beside the activity so a test can recreate it.
        controller = AppDriver.openApp();
        activity = controller.get();
    }

    private List<String> drawerEntries() {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Text comes from each item's action view, so every drawer entry must be built with
            // one; without it getActionView returns null and this line throws.
            entries.add(((TextView) menu.getItem(i).getActionView().findViewById(R.id.item_text)).getText().toString());
        }
        return entries;
    }

    private Fragment shownFragment() {
        // Fragment transactions are committed asynchronously; without executing them first, the
        // lookup could still return the previous screen.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.categoryContainer);
    }

    @Test
    public void drawerListsServerCategoriesWithExtraEntriesAndOpensHome() {
        // The server's categories and the app's own entries must appear in exactly this order, and
        // the home screen opened at start is a CategoryFragment for id 1741.
        assertEquals(List.of("Acasă", "Știrile zilei", "Actualitate", "Sport", "Cultură", "Video"), drawerEntries());
        assertTrue(shownFragment() instanceof CategoryFragment);
        assertEquals(1741, shownFragment().getArguments().getInt("categoryId"));
    }

    @Test
    public void choosingDrawerEntriesOpensTheirScreens() {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction dispatches the item's selection as a tap would; the fragment
        // type asserted next shows which screen each identifier opened.
        navigationView.getMenu().performIdentifierAction(-102032, 0);
        assertTrue(shownFragment() instanceof LatestNewsFragment);
        navigationView.getMenu().performIdentifierAction(-1291291, 0);
        assertTrue(shownFragment() instanceof VideosFragment);
        // A category's id serves as its menu identifier and reaches the CategoryFragment unchanged
        // as its categoryId argument.
        navigationView.getMenu().performIdentifierAction(1743, 0);
        assertEquals(1743, shownFragment().getArguments().getInt("categoryId"));
    }

    @Test
    public void toolbarLogoRestartsMainActivity() {
        AppDriver.click(activity.findViewById(R.id.logoImageView));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A new task in place of the old one, so no screen of the old task stays below.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks only that both are set, while allowing other flags
        // alongside them.
        assertEquals(flags, next.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void footerLogoRestartsMainActivityThroughTheBus() {
        // Scrolling to the last position makes the list bind its footer row, which holds
        // footerLogoImageView; the wait lets that layout happen before the click.
        RecyclerView list = shownFragment().getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> activity.findViewById(R.id.footerLogoImageView) != null);
        AppDriver.click(activity.findViewById(R.id.footerLogoImageView));
        // The footer click travels through the bus, yet it must end in the same MainActivity start
        // as the toolbar logo.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedCategoriesRequestIsToldAndRetried() {
        AppDriver.serverDown();
        // A fresh activity is built after the server goes down, so its own first categories
        // request is the one that fails.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog error = AppDriver.loadingError();
        // The progress bar must be hidden once the error dialog is up.
        assertEquals(View.GONE, activity.findViewById(R.id.mainProgressBar).getVisibility());
        AppDriver.retry(error);
        // Polls until the retried request fills the drawer with all six entries.
        AppDriver.waitFor(() -> drawerEntries().size() == 6);
        assertTrue(shownFragment() instanceof CategoryFragment);
    }

    @Test
    public void recreatedActivityKeepsItsCategoriesAndNewsWithoutAnotherRequest() {
        AppDriver.serverDown();
        try {
            // recreate() saves instance state and rebuilds the activity; with no server answering,
            // the drawer and news can only come from that saved state.
            controller.recreate();
            activity = controller.get();
            assertEquals(List.of("Acasă", "Știrile zilei", "Actualitate", "Sport", "Cultură", "Video"), drawerEntries());
            // The category screen shows its saved news, as no server answers now.
            AppDriver.waitFor(() -> !AppDriver.views(activity.getWindow().getDecorView(), NewsCard.class).isEmpty());
        } finally {
            // Restarting in finally keeps a failed assertion from leaving the server down for
            // later tests.
            AppDriver.startServer();
        }
    }
}
