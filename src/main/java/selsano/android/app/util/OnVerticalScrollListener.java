/*
 * Base RecyclerView scroll listener that turns each onScrolled call into direction and end-of-list
 * callbacks. Every callback does nothing unless a subclass overrides it.
 */
package selsano.android.app.util;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that reports the direction of each vertical scroll, and when the list can scroll
 * no further down. Subclasses override the callbacks they need.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The direction is reported for every scroll. Reaching the end is reported as well, so the
        // last scroll down gives both onScrolledDown and onScrolledToEnd.
        if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
        // canScrollVertically(1) asks whether content remains below. The check also runs when dy
        // is 0, so a list too short to scroll reports the end on every onScrolled call. Subclasses
        // may therefore get onScrolledToEnd several times in a row.
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToEnd();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToEnd() {
    }
}
