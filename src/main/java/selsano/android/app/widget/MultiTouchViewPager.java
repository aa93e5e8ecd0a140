/*
 * ViewPager that wraps both touch entry points in a catch for IllegalArgumentException, logging
 * the stack trace and carrying on. Paging otherwise works as in a plain ViewPager.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager for zoomable photos. A pinch on a PhotoView page can make ViewPager throw
 * IllegalArgumentException (pointer index out of range); the event is then dropped instead of
 * crashing.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning false after a caught exception tells the parent this event was not
            // handled.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts as false, so a failed call leaves the touch to the child page.
        boolean result = false;
        try {
            // An IllegalArgumentException here is logged and treated as no interception.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
