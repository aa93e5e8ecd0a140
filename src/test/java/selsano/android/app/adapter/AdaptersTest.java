/*
 * Checks that both news adapters put a header view at position 0, the news items after it and a
 * footer view last, each with its own view type. Both tests build the adapters without a real
 * owner and give them plain views made on the Robolectric application. They also cover what an
 * adapter reports once its list is null, empty or cleared.
 */
package selsano.android.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selsano.android.app.entities.NewsListItem;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Each item is a separate new instance, so the assertSame checks below prove the adapter hands
     * back the very object at that index.
     */
    private static List<NewsListItem> items(int count) {
        List<NewsListItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new NewsListItem());
        }
        return items;
    }

    private static View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newsAdapterReservesHeaderAndFooterPositionsAndClearRemovesAll() {
        // A null constructor argument is enough here, since these checks only count positions and
        // never bind a view.
        NewsAdapter adapter = new NewsAdapter(null);
        adapter.setHeaderView(view());
        adapter.setFooterView(view());
        List<NewsListItem> items = items(3);
        adapter.setNewsList(items);
        // Three items plus the header and the footer give 5 positions: header at 0, items at 1 to
        // 3 and footer at 4, with view types 0, 1 and 2.
        assertEquals(5, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(4));
        // getItem is offset by the header, so position 1 gives list index 0 and position 3 gives
        // index 2.
        assertSame(items.get(0), adapter.getItem(1));
        assertSame(items.get(2), adapter.getItem(3));

        // With no list, the header is no longer counted and only the footer is left, so position 0
        // now has the footer type 2.
        adapter.setNewsList(null);
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));

        adapter.setNewsList(items);
        // Unlike a null list, clear() drops the footer too, so nothing at all is left to show.
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void latestNewsAdapterReservesHeaderAndFooterPositions() {
        LatestNewsAdapter adapter = new LatestNewsAdapter(null);
        adapter.setHeaderView(view());
        adapter.setFooterView(view());
        List<NewsListItem> items = items(3);
        adapter.setNewsList(items);
        assertEquals(5, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(4));
        assertSame(items.get(0), adapter.getItem(1));
        assertSame(items.get(2), adapter.getItem(3));

        // An empty list gives the same result as a null one in NewsAdapter: only the footer is
        // left at position 0.
        adapter.setNewsList(new ArrayList<>());
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
    }
}
