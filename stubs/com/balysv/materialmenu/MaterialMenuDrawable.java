// Stand-in for material-menu's MaterialMenuDrawable (no registry serves material-menu): draws a
// burger (three bars) that turns into an X, in one colour.
package com.balysv.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable implements MaterialMenu {

    /**
     * Only BURGER and X are defined in this stub, whereas the library also has ARROW and CHECK.
     */
    public enum IconState {
        BURGER, X
    }

    /** Offset 0 is the first icon, 1 the second and 2 the first again. */
    public enum AnimationState {
        BURGER_X
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IconState state = IconState.BURGER;
    /** 0 draws the burger, 1 the X, values between morph one into the other. */
    private float progress;

    /**
     * The stub has only a no-argument constructor with black strokes, whereas the library's
     * constructors take a Context, a colour and a stroke.
     */
    public MaterialMenuDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF000000);
    }

    @Override
    public void setState(IconState state) {
        this.state = state;
        progress = state == IconState.X ? 1 : 0;
        invalidateSelf();
    }

    /** Named apart from Drawable.getState(), which returns the drawable's state set. */
    public IconState getIconState() {
        return state;
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void setTransformationOffset(AnimationState animationState, float offset) {
        // animationState is ignored here and the icon always morphs between burger and X, whereas
        // in the library it chooses which pair of icons the offset moves between.
        offset = Math.max(0, Math.min(2, offset));
        progress = offset <= 1 ? offset : 2 - offset;
        state = progress >= 0.5f ? IconState.X : IconState.BURGER;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height()) * 0.5f;
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = size / 2;
        float gap = size / 3;
        paint.setStrokeWidth(Math.max(1, size / 10));

        // The top and bottom bars turn about the centre into the two strokes of the X, while the
        // middle bar shrinks away.
        canvas.save();
        canvas.rotate(45 * progress, cx, cy);
        float offset = gap * (1 - progress);
        canvas.drawLine(cx - half, cy - offset, cx + half, cy - offset, paint);
        canvas.restore();

        float middle = half * (1 - progress);
        if (middle > 0) {
            canvas.drawLine(cx - middle, cy, cx + middle, cy, paint);
        }

        canvas.save();
        canvas.rotate(-45 * progress, cx, cy);
        canvas.drawLine(cx - half, cy + offset, cx + half, cy + offset, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
