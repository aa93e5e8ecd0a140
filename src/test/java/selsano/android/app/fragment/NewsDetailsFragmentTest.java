/*
 * Checks the article screen: the fetched text, the HTML body, the share blocks, related and other
 * news, the gallery thumbnails that open GalleryActivity, a video article, and a failed load being
 * shown and retried. Articles are reached by choosing a category in the drawer and tapping a card.
 * An article counts as loaded once shareBlockView1 becomes visible, and top() commits pending
 * fragment transactions before reading the current fragment's view.
 */
package selsano.android.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selsano.android.app.AppDriver;
import selsano.android.app.GalleryActivity;
import selsano.android.app.MainActivity;
import selsano.android.app.R;
import selsano.android.app.entities.GalleryItem;
import selsano.android.app.widget.NewsCard;
import selsano.android.app.widget.RecommendNewsCell;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsFragmentTest {

    private MainActivity activity;

    @Before
    public void openApp() {
        activity = AppDriver.openApp().get();
    }

    /**
     * Pending transactions are run first, so a fragment added by the latest tap is the one whose
     * view is returned.
     */
    private View top() {
        activity.getFragmentManager().executePendingTransactions();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.categoryContainer);
        return fragment.getView();
    }

    /** Opens a category from the drawer, taps the card with the title and waits for the article. */
    private View openFromCategory(int categoryId, String title) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(categoryId, 0);
        // The category's view is captured once, just after the drawer choice. The test then waits
        // for a card with the given title and taps the first card that has it.
        View category = top();
        AppDriver.waitFor(() -> AppDriver.views(category, NewsCard.class).stream()
                .anyMatch(card -> title.equals(text(card, R.id.titleTextView))));
        AppDriver.click(AppDriver.views(category, NewsCard.class).stream()
                .filter(card -> title.equals(text(card, R.id.titleTextView))).findFirst().get());
        return awaitArticle();
    }

    private View awaitArticle() {
        View details = top();
        // The first share block turning visible is taken as the sign that the fetched article has
        // been bound.
        AppDriver.waitFor(() -> details.findViewById(R.id.shareBlockView1).getVisibility() == View.VISIBLE);
        return details;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A hidden gallery counts as 0 thumbnails without asking its adapter for a count.
     */
    private static int thumbs(View details) {
        RecyclerView gallery = details.findViewById(R.id.galleryRecyclerView);
        return gallery.getVisibility() == View.VISIBLE ? gallery.getAdapter().getItemCount() : 0;
    }

    @Test
    public void tappedCardShowsFetchedArticleAndThumbOpensGallery() {
        View details = openFromCategory(1744, "Festivalul de film își anunță câștigătorii");
        assertEquals("Festivalul de film își anunță câștigătorii", text(details, R.id.titleTextView));
        assertEquals("Cultură", text(details, R.id.categoryTextView));
        assertTrue(text(details, R.id.dateTextView).endsWith("mai 2024"));
        assertEquals("Marele premiu a mers la un documentar despre satele din Apuseni.",
                text(details, R.id.headerBlockTextView).trim());
        WebView body = details.findViewById(R.id.webView);
        assertEquals("<p>Juriul a ales 12 filme din peste 200 de înscrieri.</p>"
                + "<p>Filmele premiate vor rula gratuit în cinematografele de cartier.</p>",
                shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, details.findViewById(R.id.shareBlockView2).getVisibility());
        // Related: a label and 402; other news: a label and the five newest of other sections.
        ViewGroup extra = details.findViewById(R.id.extraNewsContainer);
        // One related label, the related item 402, one other-news label and five other items make
        // 1 + 1 + 1 + 5 = 8 children, and child 1 is the entry for 402.
        assertEquals(8, extra.getChildCount());
        assertEquals("Muzeul satului redeschide expoziția de icoane", text(extra.getChildAt(1), R.id.titleTextView));
        assertEquals(3, thumbs(details));

        RecyclerView gallery = details.findViewById(R.id.galleryRecyclerView);
        // Tapping the thumbnail at position 1 starts GalleryActivity with selectedPosition 1 and
        // all three GalleryItems, not just the tapped one.
        AppDriver.click(gallery.getLayoutManager().findViewByPosition(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("selectedPosition", -1));
        ArrayList<GalleryItem> items = next.getParcelableArrayListExtra("galleryItems");
        assertEquals(3, items.size());
        assertEquals("https://news-portal.example/images/401-2.jpg", items.get(1).image_url);
    }

    @Test
    public void failedArticleRequestIsToldAndRetried() {
        AppDriver.serverDown();
        // With the server down, the first home card is tapped. The details screen already shows
        // the title from the list item, but headerBlockTextView stays empty until the article
        // arrives.
        AppDriver.click(AppDriver.views(activity.getWindow().getDecorView(), NewsCard.class).get(0));
        AlertDialog error = AppDriver.loadingError();
        assertEquals("Prețul benzinei scade pentru a doua săptămână la rând", text(top(), R.id.titleTextView));
        assertTrue(text(top(), R.id.headerBlockTextView).isEmpty());
        AppDriver.retry(error);
        // After the retry, the same details view fills in once the article has loaded.
        View details = awaitArticle();
        assertTrue(text(details, R.id.headerBlockTextView).startsWith("Un litru de benzină"));
    }

    @Test
    public void videoArticlePlaysItsVideoAndRelatedEntryOpensNextArticle() {
        // In the category with drawer id 1742, the video article shows its player with the video
        // URL, hides the image and shows no gallery.
        View details = openFromCategory(1742, "Protest al transportatorilor în centrul Capitalei");
        assertEquals("https://news-portal.example/video/202.mp4",
                ((JCVideoPlayerStandard) details.findViewById(R.id.videoPlayer)).getUrl());
        assertEquals(View.VISIBLE, details.findViewById(R.id.videoPlayer).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.imageView).getVisibility());
        assertEquals(0, thumbs(details));

        RecommendNewsCell related = AppDriver.views(details.findViewById(R.id.extraNewsContainer), RecommendNewsCell.class).stream()
                .filter(cell -> text(cell, R.id.titleTextView).equals("Parlamentul dezbate legea privind energia verde"))
                .findFirst().get();
        // A related cell opens the next article, and awaitArticle reads whichever fragment is on
        // top by then.
        AppDriver.click(related);
        View next = awaitArticle();
        assertEquals("Parlamentul dezbate legea privind energia verde", text(next, R.id.titleTextView));
        // The next article shows two thumbnails.
        assertEquals(2, thumbs(next));
    }
}
