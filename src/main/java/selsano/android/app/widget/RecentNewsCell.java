/*
 * A compact row showing a title and a "time ago" date, with a vertical timeline and a bullet at
 * its left and a theme touch-feedback background. The constructor inflates, binds and sets the
 * background. drawTimeline stores flags that dispatchDraw reads after the children are drawn. The
 * bullet and the line ends share one y, margin_m plus twice the radius, so the segments of stacked
 * rows meet at the bullets.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Date;

import selsano.android.app.R;
import selsano.android.app.util.DateUtils;

public class RecentNewsCell extends RelativeLayout {
    @Bind(R.id.publishDateTextView)
    TextView publishDateTextView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    private boolean drawTimelineFromTop;
    private boolean drawTimelineToBottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF timelineRect = new RectF();

    public RecentNewsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cell_recent_news, this);
        ButterKnife.bind(this);
        // Runs after binding. It only changes this view's background, not the children.
        setBackground();
    }

    public RecentNewsCell(Context context) {
        this(context, null);
    }

    /**
     * Resolves selectableItemBackground from the current theme. If the attribute has no resource,
     * getResourceId returns 0 and setBackgroundResource(0) removes the background.
     */
    private void setBackground() {
        int[] attr = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attr);
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        setBackgroundResource(backgroundResource);
    }

    public void setPublishDate(Date publishDate) {
        // publishDate must be non-null, since getTime is called on it.
        publishDateTextView.setText(DateUtils.getTimeAgo(getContext(), publishDate.getTime()));
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Stores the flags only, with no invalidate. Set them before the row is drawn.
     */
    public void drawTimeline(boolean drawTimelineFromTop, boolean drawTimelineToBottom) {
        this.drawTimelineFromTop = drawTimelineFromTop;
        this.drawTimelineToBottom = drawTimelineToBottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then the line, then the bullet, so the bullet covers the line end at its
        // centre.
        super.dispatchDraw(canvas);
        drawTimeline(canvas);
        drawBullet(canvas);
    }

    private void drawTimeline(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.timeline_color));
        paint.setStyle(Paint.Style.FILL);
        int radius = getResources().getDimensionPixelSize(R.dimen.timeline_bullet_radius);
        // Centres the line on the bullet's x. For example, with timeline_width 16, radius 6 and
        // divider 2, the line spans x 21 to 23 around centre 22.
        int left = getResources().getDimensionPixelSize(R.dimen.timeline_width) +
                radius - getResources().getDimensionPixelSize(R.dimen.divider) / 2;
        int top;
        if (drawTimelineFromTop) {
            top = 0;
        } else {
            // When not from the top, the line starts at the bullet centre. For example, with
            // margin_m 16 and radius 6, that is y 28.
            top = getResources().getDimensionPixelSize(R.dimen.margin_m) + radius * 2;
        }
        // When not to the bottom, the line ends at the same bullet centre y. With both flags
        // false, top equals bottom, and no line shows.
        timelineRect.set(left, top, left + getResources().getDimensionPixelSize(R.dimen.divider),
                drawTimelineToBottom ? getHeight() :
                        getResources().getDimensionPixelSize(R.dimen.margin_m) + radius * 2);
        canvas.drawRect(timelineRect, paint);
    }

    private void drawBullet(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.colorSideNavigation));
        int radius = getResources().getDimensionPixelSize(R.dimen.timeline_bullet_radius);
        // Matches the y used for the line ends. The bullet's top edge sits margin_m plus radius
        // below the top of the row.
        int cy = getResources().getDimensionPixelSize(R.dimen.margin_m) + radius * 2;
        int cx = getResources().getDimensionPixelSize(R.dimen.timeline_width) + radius;
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
