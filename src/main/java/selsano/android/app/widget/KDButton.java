/*
 * Draws a thin vertical divider over the button's content, just right of its left compound
 * drawable. The divider drawable is loaded once in the constructor. Its bounds are computed in
 * onSizeChanged, and only when a left compound drawable exists. onDraw then paints it on every
 * frame, after the button's own drawing.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import selsano.android.app.R;

public class KDButton extends Button {
    private Drawable lineDivider;

    public KDButton(Context context) {
        this(context, null);
    }

    public KDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the divider is never null when onDraw runs.
        lineDivider = getResources().getDrawable(R.mipmap.line);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Index 0 of getCompoundDrawables is the left drawable. A button with no left drawable
        // skips the bounds step.
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null) {
            // Vertical divider placed just right of the left compound drawable
            int left = leftDrawable.getIntrinsicWidth() +
                    getResources().getDimensionPixelSize(R.dimen.margin_m) +
                    getResources().getDimensionPixelSize(R.dimen.margin_xxs);
            // For example, with an icon 48 px wide, margin_m 16 and margin_xxs 4, the divider
            // starts at x 68. Vertically it is inset by margin_s from both the top and bottom
            // edges.
            lineDivider.setBounds(left,
                    getResources().getDimensionPixelSize(R.dimen.margin_s),
                    getResources().getDimensionPixelSize(R.dimen.vertical_line_width) + left,
                    getHeight() - getResources().getDimensionPixelSize(R.dimen.margin_s));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the divider sits on top of the text and drawables.
        lineDivider.draw(canvas);
    }
}
