/*
 * Checks the videos screen opened from the drawer: its two tabs, playing a tapped most-viewed
 * video, a failed load and its retry, and the section picker with its empty placeholder. screen
 * holds the videos fragment's root view, and every lookup is made under it. titles() collects only
 * titles that are shown, so a card whose title is hidden counts as no title at all.
 */
package selsano.android.app.fragment;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import selsano.android.app.AppDriver;
import selsano.android.app.MainActivity;
import selsano.android.app.R;
import selsano.android.app.widget.VideoCard;
import selsano.android.app.widget.VideoRow;
import selsano.android.app.widget.VideosHeaderView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so every row of a section is laid out below the player.
@Config(qualifiers = "w360dp-h1200dp")
public class VideosFragmentTest {

    private MainActivity activity;
    /**
     * screen is set in the setup and set again in the failure test, because choosing the drawer
     * entry there puts a new fragment on top.
     */
    private View screen;

    @Before
    public void openVideos() {
        activity = AppDriver.openApp().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(-1291291, 0);
        // Pending transactions are run before the lookup, so screen is the view of the videos
        // fragment just chosen with drawer id -1291291.
        activity.getFragmentManager().executePendingTransactions();
        screen = activity.getFragmentManager().findFragmentById(R.id.categoryContainer).getView();
        AppDriver.waitFor(() -> !titles(VideoRow.class).isEmpty());
    }

    private List<String> titles(Class<? extends View> type) {
        List<String> titles = new ArrayList<>();
        for (View cell : AppDriver.views(screen, type)) {
            TextView title = cell.findViewById(R.id.titleTextView);
            // isShown is false if the title or any of its parents is hidden, so such cells are
            // left out of the list.
            if (title.isShown()) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private String playerUrl() {
        return ((JCVideoPlayerStandard) screen.findViewById(R.id.videoPlayer)).getUrl();
    }

    @Test
    public void opensOnFirstSectionAndPlaysTheTappedMostViewedVideo() {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(activity.getString(R.string.top_viewed), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.video_gallery), tabs.getTabAt(1).getText());
        assertEquals(List.of("Parlamentul dezbate legea privind energia verde",
                "Protest al transportatorilor în centrul Capitalei",
                "Interviu: primarul din Cluj despre transportul public"), titles(VideoRow.class));
        // Before any tap, the player already holds the URL of video 201.
        assertEquals("https://news-portal.example/video/201.mp4", playerUrl());

        ListView list = ((StickyListHeadersListView) screen.findViewById(R.id.listView)).getWrappedList();
        // Clicking position 2 of the list wrapped inside StickyListHeadersListView, with a null
        // view and id 2, loads video 204 into the player.
        list.performItemClick(null, 2, 2);
        assertEquals("https://news-portal.example/video/204.mp4", playerUrl());
    }

    @Test
    public void failedRequestIsToldAndRetried() {
        AppDriver.serverDown();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(-1291291, 0);
        activity.getFragmentManager().executePendingTransactions();
        screen = activity.getFragmentManager().findFragmentById(R.id.categoryContainer).getView();
        AlertDialog error = AppDriver.loadingError();
        // Once the failure dialog is up, the progress bar is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        AppDriver.retry(error);
        // After the retry, the same three most-viewed rows as in the first test are shown.
        AppDriver.waitFor(() -> titles(VideoRow.class).size() == 3);
    }

    @Test
    public void galleryTabListsOtherVideosAndPickerChangesSection() {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The gallery tab lists VideoCards and hides the player.
        AppDriver.waitFor(() -> !titles(VideoCard.class).isEmpty());
        assertEquals(List.of("Poliția avertizează asupra unor mesaje false"), titles(VideoCard.class));
        assertEquals(View.GONE, screen.findViewById(R.id.videoPlayer).getVisibility());

        VideosHeaderView header = AppDriver.views(screen, VideosHeaderView.class).get(0);
        Button picker = header.findViewById(R.id.categoriesButton);
        assertEquals("Actualitate", picker.getText().toString());
        AppDriver.click(picker);
        // The picker's popup menu item with id 1743 picks a section that has no gallery videos, so
        // the wait ends once no card shows a title.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1743, 0);
        AppDriver.waitFor(() -> titles(VideoCard.class).isEmpty());
        VideoCard placeholder = AppDriver.views(screen, VideoCard.class).get(0);
        // What stays is one VideoCard that shows emptySectionTextView in place of a title.
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.emptySectionTextView).getVisibility());
        // The placeholder, a recycled card, opens none of the videos listed before.
        AppDriver.click(placeholder);
        // A back stack of 0 shows that tapping the placeholder added no screen.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Back on the first tab, the rows and the player URL belong to the section chosen in the
        // picker, so that choice carries across tabs.
        AppDriver.waitFor(() -> !titles(VideoRow.class).isEmpty());
        assertEquals(List.of("Echipa națională câștigă meciul de la Cluj",
                "Un tânăr înotător stabilește un nou record național"), titles(VideoRow.class));
        assertEquals("https://news-portal.example/video/301.mp4", playerUrl());
    }
}
