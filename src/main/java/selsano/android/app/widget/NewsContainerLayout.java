/*
 * The header block of a news item: category, title, date, an optional HTML lead, and a billboard
 * ad. Before its children draw, it fills a white shape whose top edge slants down from the
 * top-left corner, unless the item is a video. A Handler created with the view is passed to
 * BannerUtils both to set up the ad and, on detach, to cancel its loading. setIsVideo therefore
 * affects both the padding and the drawing.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gemius.sdk.adocean.BillboardAd;

import java.text.SimpleDateFormat;
import java.util.Date;

import selsano.android.app.R;
import selsano.android.app.util.BannerUtils;
import selsano.android.app.util.DateUtils;

public class NewsContainerLayout extends LinearLayout {
    @Bind(R.id.categoryTextView)
    TextView categoryTextView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.dateTextView)
    TextView dateTextView;
    @Bind(R.id.headerBlockTextView)
    TextView headerBlockTextView;
    @Bind(R.id.billboardAd1)
    BillboardAd billboardAd;

    /**
     * Read on every draw to skip the slanted white background for video items.
     */
    private boolean isVideo;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The same handler is used by setupBillboard and by onDetachedFromWindow, so cancelling
     * reaches the load that setupBillboard started.
     */
    private Handler handler = new Handler();

    public NewsContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_news_container, this);
        ButterKnife.bind(this);
        // Fixed white fill for the slanted shape; nothing else uses this paint.
        paint.setColor(Color.WHITE);
    }

    public NewsContainerLayout(Context context) {
        this(context, null);
    }

    public void setupBillboard() {
        BannerUtils.setupBillboard(billboardAd, null, handler);
    }

    /**
     * true adds top padding of margin_m. false changes only the flag, so padding added earlier
     * stays.
     */
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        if (isVideo) {
            setPadding(getPaddingLeft(),
                    getResources().getDimensionPixelSize(R.dimen.margin_m),
                    getPaddingRight(),
                    getPaddingBottom());
        }
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setCategory(String category) {
        categoryTextView.setText(category);
    }

    /**
     * A null date hides the date view. Otherwise the date is formatted with the shared news
     * formatter from DateUtils.
     */
    public void setDate(Date date) {
        if (date == null) {
            dateTextView.setVisibility(GONE);
        } else {
            SimpleDateFormat sdf = DateUtils.getNewsDateFormatter();
            dateTextView.setText(sdf.format(date));
        }
    }

    /**
     * The text is parsed as HTML, so tags render as styled text. Null or empty hides the view.
     */
    public void setHeaderBlock(String headerBlock) {
        if (!TextUtils.isEmpty(headerBlock)) {
            headerBlockTextView.setText(Html.fromHtml(headerBlock));
            headerBlockTextView.setVisibility(VISIBLE);
        } else {
            headerBlockTextView.setVisibility(GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Filled before super, so the children draw over the white shape.
        if (!isVideo) drawTrianglePath(canvas);
        super.dispatchDraw(canvas);
    }

    // Fills the background below a slanted top edge running from the top-left corner
    private void drawTrianglePath(Canvas canvas) {
        path.reset();
        path.moveTo(0, 0);
        // With a width of 1080 and end_point 100, the top edge runs from (0,0) to (1080,100). The
        // triangle above that edge is left unfilled.
        path.lineTo(getWidth(), getResources().getDimensionPixelSize(R.dimen.end_point));
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending banner load when the view leaves the window, using the handler
        // passed at setup.
        BannerUtils.cancelBannerLoad(handler);
    }
}
