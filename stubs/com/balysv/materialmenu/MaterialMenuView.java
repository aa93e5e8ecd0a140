// Stand-in for material-menu's MaterialMenuView (no registry serves material-menu): the menu
// button view, which draws its icon through a MaterialMenuDrawable.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MaterialMenuView extends View implements MaterialMenu {

    private final MaterialMenuDrawable drawable = new MaterialMenuDrawable();

    public MaterialMenuView(Context context) {
        this(context, null);
    }

    public MaterialMenuView(Context context, AttributeSet attrs) {
        // Only View sees attrs here, and the drawable keeps its defaults, unlike material-menu's
        // view, which reads its own styled attributes such as icon color and stroke width from
        // attrs to build its drawable.
        super(context, attrs);
        drawable.setCallback(this);
    }

    @Override
    public void setState(MaterialMenuDrawable.IconState state) {
        drawable.setState(state);
    }

    public MaterialMenuDrawable.IconState getState() {
        return drawable.getIconState();
    }

    @Override
    public void setColor(int color) {
        drawable.setColor(color);
    }

    public int getColor() {
        return drawable.getColor();
    }

    @Override
    public void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState,
            float offset) {
        drawable.setTransformationOffset(animationState, offset);
    }

    /** A wrap_content button gets the usual 48dp touch target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom());
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }
}
