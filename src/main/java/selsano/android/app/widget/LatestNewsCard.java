/*
 * A news card with an image, a title and a "time ago" date, plus a vertical timeline line and a
 * round bullet drawn at its left. The constructor inflates the layout into the card and binds the
 * children. The setters then fill in the content. drawTimeline stores two flags that decide
 * whether the line reaches the top and bottom edges. dispatchDraw reads those flags on each frame,
 * after the children are drawn.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.Date;

import selsano.android.app.R;
import selsano.android.app.util.DateUtils;

public class LatestNewsCard extends RelativeLayout {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.publishDateTextView)
    TextView publishDateTextView;
    /**
     * When true, the line starts at y 0. When false, it starts at the bullet's centre.
     */
    private boolean drawTimelineFromTop;
    /**
     * When true, the line reaches the view's bottom edge. When false, it ends at the bullet's
     * centre.
     */
    private boolean drawTimelineToBottom;
    /**
     * One Paint is shared by the line and the bullet. Each one sets its own color before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF timelineRect = new RectF();

    public LatestNewsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_latest_news_card, this);
        // Must run after inflate, because binding looks up the children that inflate just added.
        ButterKnife.bind(this);
    }

    public LatestNewsCard(Context context) {
        this(context, null);
    }

    public void setTitleLabel(String titleLabel) {
        titleTextView.setText(titleLabel);
    }

    public void setImage(String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * publishDate must not be null, since getTime is called on it. The text is relative to the
     * current time when this is called.
     */
    public void setPublishDate(Date publishDate) {
        publishDateTextView.setText(DateUtils.getTimeAgo(getContext(), publishDate.getTime()));
    }

    /**
     * Writes the same TextView as setTitleLabel.
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Only stores the flags and does not request a redraw. Set them before the card is drawn, for
     * example while binding a list row.
     */
    public void drawTimeline(boolean drawTimelineFromTop, boolean drawTimelineToBottom) {
        this.drawTimelineFromTop = drawTimelineFromTop;
        this.drawTimelineToBottom = drawTimelineToBottom;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line and bullet appear on top of them.
        super.dispatchDraw(canvas);
        drawTimeline(canvas);
        // The bullet comes after the line so it covers the line's end at the bullet's centre.
        drawBullet(canvas);
    }

    private void drawTimeline(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.timeline_color));
        paint.setStyle(Paint.Style.FILL);
        int radius = getResources().getDimensionPixelSize(R.dimen.timeline_bullet_radius);
        // Centres the line under the bullet. For example, with timeline_width 16, radius 6 and
        // divider 2, the bullet centre is x 22, and the line spans x 21 to 23.
        int left = getResources().getDimensionPixelSize(R.dimen.timeline_width) +
                radius - getResources().getDimensionPixelSize(R.dimen.divider) / 2;
        int top;
        if (drawTimelineFromTop) {
            top = 0;
        } else {
            top = radius;
        }
        // A line that does not run to an edge ends at the bullet's centre. With both flags false,
        // top and bottom are both radius, so the rectangle has zero height and no line shows.
        timelineRect.set(left, top, left + getResources().getDimensionPixelSize(R.dimen.divider),
                drawTimelineToBottom ? getHeight() : radius);
        canvas.drawRect(timelineRect, paint);
    }

    private void drawBullet(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.colorSideNavigation));
        int radius = getResources().getDimensionPixelSize(R.dimen.timeline_bullet_radius);
        int cy = radius;
        // The bullet touches the top edge, because its centre y equals its radius.
        int cx = getResources().getDimensionPixelSize(R.dimen.timeline_width) + radius;
        canvas.drawCircle(cx, cy, radius, paint);

    }
}
