/*
 * ViewAnimator subclass whose setDisplayedChildId finds a child by view id, scanning the children
 * in order. It then switches to that child with the animator's usual in and out animations.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * View animator that picks the shown child by its view id instead of its index.
 */
public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context) {
        super(context);
    }

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the child with the given id. Nothing happens if it is already shown, and an id that no
     * child has throws IllegalArgumentException.
     */
    public void setDisplayedChildId(int id) {
        // Returning early avoids replaying the switch animations for the child already on screen.
        if (getCurrentView() != null && getCurrentView().getId() == id) {
            return;
        }
        // If several children share the id, the first one in child order wins.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i).getId() == id) {
                setDisplayedChild(i);
                return;
            }
        }
        throw new IllegalArgumentException("No child with id " + id);
    }
}
