package selsano.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/**
 * Runs the app as a phone would against the news server stand-in: starts the server on 127.0.0.1
 * once, points the api.url setting at it and lets the main looper run until a screen shows what
 * is awaited.
 */
public final class AppDriver {
    private static NewsServer server;

    private AppDriver() {
    }

    public static synchronized NewsServer startServer() {
        if (server == null) {
            try {
                server = NewsServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.url", server.url());
        }
        return server;
    }

    /** Runs the main looper, as the network answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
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
