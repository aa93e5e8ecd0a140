package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import selsano.android.app.entities.Category;
import selsano.android.app.entities.NewsDetails;
import selsano.android.app.fragment.CategoryFragment;
import selsano.android.app.fragment.NewsDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class ParseDeepLinkActivityTest {

    private Application application;

    @Before
    public void startServer() {
        AppDriver.startServer();
        // shadowOf(application) is where activities started from any context are recorded, which
        // open polls.
        application = RuntimeEnvironment.getApplication();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Opens the link in ParseDeepLinkActivity and returns the intent it hands on. */
    private Intent open(String uri) {
        ParseDeepLinkActivity activity = Robolectric.buildActivity(ParseDeepLinkActivity.class,
                link(uri).setClass(application, ParseDeepLinkActivity.class)).setup().get();
        // A one-element array lets the lambda store what it found, since captured locals must be
        // effectively final; the one poll both waits for the start and keeps its intent.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        // The parser must finish right after handing on.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static Fragment shownFragment(MainActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.categoryContainer);
    }

    @Test
    public void categoryLinkOpensMainActivityOnThatCategory() {
        Intent next = open("selsano://category/1743");
        ArrayList<Category> categories = next.getParcelableArrayListExtra(MainActivity.CATEGORIES_EXTRA_KEY);
        // The handed-on intent already carries the category list, four entries here, along with
        // the chosen id.
        assertEquals(4, categories.size());
        assertEquals(1743, next.getIntExtra(MainActivity.CATEGORY_ID_EXTRA_KEY, 0));

        // Building MainActivity from the very intent the parser sent checks that both ends agree
        // on the extra keys.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment shown = shownFragment(main);
        assertTrue(shown instanceof CategoryFragment);
        assertEquals(1743, shown.getArguments().getInt("categoryId"));
    }

    @Test
    public void newsLinkOpensMainActivityWithTheArticleOnTop() {
        Intent next = open("selsano://news/201");
        NewsDetails details = next.getParcelableExtra(MainActivity.NEWS_DETAILS_EXTRA_KEY);
        assertEquals(201, details.id);
        assertNotNull(next.getParcelableArrayListExtra(MainActivity.CATEGORIES_EXTRA_KEY));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        Fragment shown = shownFragment(main);
        assertTrue(shown instanceof NewsDetailsFragment);
        // The article is pushed onto the back stack exactly once, above the screen MainActivity
        // shows beneath it.
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
        TextView title = shown.getView().findViewById(R.id.titleTextView);
        assertEquals("Parlamentul dezbate legea privind energia verde", title.getText().toString());

        // Recreated with the same intent, the activity keeps its one article screen.
        main = controller.recreate().get();
        assertTrue(shownFragment(main) instanceof NewsDetailsFragment);
        // Still one entry after recreate: restoring state must not push the article a second time
        // from the unchanged intent.
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void malformedLinksGoToThePlainMainPage() {
        // Each link breaks a different rule: an unknown host, an extra path segment, and a
        // non-numeric id.
        for (String uri : new String[] {"selsano://other/1", "selsano://news/201/2", "selsano://news/abc"}) {
            Intent next = open(uri);
            // getExtras is null only when no extra was added at all, so each bad link must yield a
            // bare MainActivity intent.
            assertNull(uri, next.getExtras());
        }
    }

    @Test
    public void manifestRoutesViewLinksToParseDeepLinkActivity() {
        for (String uri : new String[] {"selsano://category/1743", "selsano://news/201"}) {
            // CATEGORY_BROWSABLE is what a browser adds when following a link, so the manifest's
            // filter must declare that category too for the intent to resolve.
            ResolveInfo info = application.getPackageManager().resolveActivity(
                    link(uri).addCategory(Intent.CATEGORY_BROWSABLE), 0);
            assertEquals(ParseDeepLinkActivity.class.getName(), info.activityInfo.name);
        }
    }
}
