package selsano.android.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Scroll view that exposes {@link #getYFraction} and {@link #setYFraction}, so that its vertical
 * position can be animated by a fraction of its height.
 */
@SuppressLint("ClickableViewAccessibility")
public class YFractionScrollView extends ScrollView {

    private float yFraction = 0;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public YFractionScrollView(Context context) {
        super(context);
    }

    public YFractionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFractionScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the view down by yFraction times its height. For example, 0.5 on an 800px tall view
     * gives a translation of 400px.
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        if (getHeight() == 0) {
            // Not laid out yet: apply the fraction once the height is known
            if (preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed and cleared first so it fires only once, and a later call while
                        // the height is still zero registers a new one. It applies the latest
                        // stored fraction, not the one given when it was registered.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        preDrawListener = null;
                        setYFraction(YFractionScrollView.this.yFraction);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
        else {
            float translationY = getHeight() * yFraction;
            setTranslationY(translationY);
        }
    }

    public float getYFraction() {
        return yFraction;
    }
}
