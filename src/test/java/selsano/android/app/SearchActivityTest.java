/*
 * Exercises SearchActivity against AppDriver's server: typed queries, the list of NewsCard
 * results, opening a result and coming back, a late stale answer, and restore. The tall screen
 * qualifier gives the RecyclerView room for every result row, so cards() can collect them all from
 * the attached views. Tests wait with AppDriver.waitFor because answers arrive asynchronously.
 */
package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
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
import org.robolectric.annotation.Config;

import selsano.android.app.entities.NewsListItem;
import selsano.android.app.fragment.NewsDetailsFragment;
import selsano.android.app.widget.NewsCard;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchActivityTest {

    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void openSearch() {
        AppDriver.startServer();
        // The controller is kept so the restore test can recreate the activity.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    private SearchView searchView() {
        return activity.findViewById(R.id.searchView);
    }

    private List<NewsCard> cards() {
        return AppDriver.views(activity.findViewById(R.id.recyclerView), NewsCard.class);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (NewsCard card : cards()) {
            titles.add(((TextView) card.findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    @Test
    public void queryListsMatchesAndResultOpensArticleUntilBack() {
        // With submit false only the text changes, as typing would, so the search must start from
        // the text change alone.
        searchView().setQuery("cluj", false);
        AppDriver.waitFor(() -> cards().size() == 3);
        assertEquals(List.of("Școlile din Cluj primesc laboratoare noi",
                "Echipa națională câștigă meciul de la Cluj",
                "Interviu: primarul din Cluj despre transportul public"), titles());
        // With matches, the no-results container stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noResultsContainer).getVisibility());

        // The third card must open id 204, so the click passes that row's own item to the details
        // fragment as its newsItem argument.
        AppDriver.click(cards().get(2));
        activity.getFragmentManager().executePendingTransactions();
        NewsDetailsFragment details = (NewsDetailsFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(204, ((NewsListItem) details.getArguments().getParcelable("newsItem")).id);
        // The search view hides while the article is shown; Back brings it back and empties the
        // back stack.
        assertEquals(View.GONE, searchView().getVisibility());

        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, searchView().getVisibility());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void queryWithoutMatchesShowsNoResults() {
        searchView().setQuery("xyzzy", false);
        AppDriver.waitFor(() -> activity.findViewById(R.id.noResultsContainer).getVisibility() == View.VISIBLE);
        assertTrue(cards().isEmpty());
    }

    @Test
    public void olderQueryAnsweredLateNeverShowsOverTheNewerOne() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        searchView().setQuery("cluj", false);
        // The answer for "cluj" arrives and waits on the main looper while the reader types on.
        Thread.sleep(500);
        List<Integer> shownCounts = new ArrayList<>();
        // Records the item count at each full data change, so the order of clears and answers can
        // be compared afterwards.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shownCounts.add(list.getAdapter().getItemCount());
            }
        });
        // The new text must clear the list at once and make the older answer, still waiting on the
        // looper, be dropped when it runs.
        searchView().setQuery("xyzzy", false);
        AppDriver.waitFor(() -> activity.findViewById(R.id.noResultsContainer).getVisibility() == View.VISIBLE);
        // Cleared for the new text, then its answer: the footer alone.
        assertEquals(List.of(0, 1), shownCounts);
    }

    @Test
    public void recreatedSearchKeepsItsQuery() {
        searchView().setQuery("cluj", false);
        // recreate goes through saved instance state, so the query text must be restored from
        // there and not retyped.
        controller.recreate();
        activity = controller.get();
        assertEquals("cluj", searchView().getQuery().toString());
    }
}
