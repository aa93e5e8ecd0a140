/*
 * Gives every caller the same Otto Bus, created once when the class loads. The private constructor
 * keeps the class from being instantiated.
 */
package selsano.android.app.util;

import com.squareup.otto.Bus;

/**
 * Holds the one event bus of the app. Activities register on it, and views post to it.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
