/*
 * Lets a DrawerLayout drawer cover the full layout width by measuring a second time. DrawerLayout
 * first measures all children as usual. Every visible drawer child is then measured again at
 * exactly the layout's own width, keeping its measured height. isDrawer decides which children
 * count as drawers from their resolved gravity.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Drawer layout whose drawer opens over its whole width, instead of leaving the usual margin on
 * the content side.
 */
public class FullDrawerLayout extends DrawerLayout {

    public FullDrawerLayout(Context context) {
        super(context);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // DrawerLayout has measured the drawer narrower than itself. It is measured again at the
        // full width, keeping the height it got; onLayout places it by its measured width.
        int width = getMeasuredWidth();
        // Content children keep the measure DrawerLayout gave them; only drawer children are
        // measured again.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isDrawer(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * A drawer is a child whose layout gravity resolves to left or right (start or end included).
     */
    private boolean isDrawer(View child) {
        int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
        // Resolving against the layout direction turns START and END into LEFT or RIGHT. In a
        // right-to-left layout, a START drawer therefore counts as a RIGHT one.
        int absGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        // A child with no horizontal gravity fails both tests and is not treated as a drawer.
        return (absGravity & Gravity.LEFT) == Gravity.LEFT || (absGravity & Gravity.RIGHT) == Gravity.RIGHT;
    }
}
