/*
 * ScrollView that passes the new top scroll position from each onScrollChanged call to one
 * optional listener. A screen can use it to react to how far its content has scrolled.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports its vertical scroll offset to a listener on every scroll change.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Receives the vertical scroll offset in pixels, 0 at the top.
     */
    public interface OffsetListener {
        void scrollOffset(int offset);
    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OffsetListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener stops the reports.
     */
    public void setListener(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only t is passed on; the horizontal position and the old offsets are dropped.
            listener.scrollOffset(t);
        }
    }
}
