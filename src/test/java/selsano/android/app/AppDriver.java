/*
 * Test helper for Robolectric tests that drive the real MainActivity against a local NewsServer.
 * startServer starts one server for the whole test JVM on first use and writes its address into
 * the api.url system property. openApp builds the activity and runs the looper until news cards
 * appear. serverDown, loadingError and retry let a test make requests fail, see the error dialog
 * and recover. waitFor is the loop underneath: it runs the main looper and polls a condition until
 * a timeout. views searches the view tree by class.
 */
package selsano.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import selsano.android.app.widget.NewsCard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app as a phone would against the news server stand-in: starts the server on 127.0.0.1
 * once, points the api.url setting at it (again on each call, after a test took it away) and lets
 * the main looper run until a screen shows what is awaited.
 */
public final class AppDriver {
    /**
     * Shared by all tests in the JVM and never stopped here; startServer is synchronized, which
     * guards its creation.
     */
    private static NewsServer server;

    private AppDriver() {
    }

    public static synchronized NewsServer startServer() {
        if (server == null) {
            try {
                server = NewsServer.start();
            } catch (IOException e) {
                // A server that cannot start fails the calling test at once, rather than leaving
                // the field null.
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, because serverDown overwrites the property.
        System.setProperty("api.url", server.url());
        return server;
    }

    /** Starts the server and opens MainActivity as the launcher would, once the home list shows. */
    public static ActivityController<MainActivity> openApp() {
        startServer();
        // setup takes the activity through create, start, resume and visible in one call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // The home list counts as shown once any NewsCard is in the decor view tree. If none
        // appears, waitFor fails the test after its timeout.
        waitFor(() -> !views(root, NewsCard.class).isEmpty());
        return controller;
    }

    /** Points the app at a closed port, so that its requests fail, until startServer(). */
    public static void serverDown() {
        System.setProperty("api.url", "http://127.0.0.1:1/rss/api/");
    }

    /** Waits for the dialog that tells a loading error, then brings the server back. */
    public static AlertDialog loadingError() {
        // Read from the app's resources, so the check follows whatever text the string resource
        // holds.
        String message = RuntimeEnvironment.getApplication().getString(R.string.error_loading_news);
        // Together the three checks rule out a null latest dialog, a hidden one, and a different
        // dialog shown earlier.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The server is back before the test taps retry, so the retried request can succeed.
        startServer();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the retry button of a loading error dialog. */
    public static void retry(AlertDialog dialog) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Runs the main looper, as the network answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A limit of ten seconds from now, in wall-clock milliseconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before the first check, so a condition that holds once pending
            // messages are handled returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // The short sleep gives background network threads time to post their results to the
            // looper between checks.
            SystemClock.sleep(10);
        }
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners take no further
     * click anywhere until the looper has run their re-enabling message.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the given type under root, in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children and the search goes depth first, so a match at
        // the root is listed first.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
