/*
 * A recommended-news row: a thumbnail and a title, with equal margin_m padding, a theme
 * touch-feedback background, and a bottom divider inset from the sides. The constructor inflates,
 * binds, pads and sets the background. The thumbnail is loaded asynchronously through Glide at a
 * fixed size.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import selsano.android.app.R;

public class RecommendNewsCell extends RelativeLayout {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecommendNewsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cell_recommend_news, this);
        ButterKnife.bind(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_m);
        // The same padding on all four sides, so the content lines up with the divider's side
        // insets.
        setPadding(padding, padding, padding, padding);
        setBackground();
    }

    public RecommendNewsCell(Context context) {
        this(context, null);
    }

    /**
     * If the theme attribute is unresolved, resource id 0 is passed, which clears the background.
     */
    private void setBackground() {
        int[] attr = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attr);
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        setBackgroundResource(backgroundResource);
    }

    /**
     * Uses the application context, so the request is not tied to an Activity's lifecycle.
     * override decodes the image to the thumb dimensions before center-cropping.
     */
    public void setThumbImage(String imageUrl) {
        Glide.with(getContext().getApplicationContext())
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_bg)
                .override(getResources().getDimensionPixelSize(R.dimen.thumb_width),
                        getResources().getDimensionPixelSize(R.dimen.thumb_height))
                .centerCrop()
                .into(imageView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Bottom divider line inset by the side margins
        paint.setColor(getResources().getColor(R.color.top_divider));
        // For example, with width 1080, height 200, margin_m 16 and divider 2, the rectangle spans
        // (16,198) to (1064,200).
        canvas.drawRect(getResources().getDimensionPixelSize(R.dimen.margin_m),
                getHeight() - getResources().getDimensionPixelSize(R.dimen.divider),
                getWidth() - getResources().getDimensionPixelSize(R.dimen.margin_m),
                getHeight(), paint);
        // Called after the divider is drawn, so the children paint over it where they overlap.
        super.dispatchDraw(canvas);
    }
}
