/*
 * Builds a carousel page in code. A center-cropped image fills the frame, and a bold white title
 * of up to three lines sits at the bottom on a gradient. onMeasure forces a 3:2 height when the
 * parent leaves the height open. setImage starts a Glide load into the image, and setTitle only
 * replaces the text. Glide replaces the image view's earlier request, so a reused page can be
 * filled again.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import selsano.android.app.R;
import selsano.android.app.util.KDTypeFaceProvider;

/**
 * One carousel page: the news image with its title over the bottom edge. The page is 3:2 unless
 * its parent fixes the height.
 */
public class SlideView extends FrameLayout {

    /**
     * Width divided by height, so a page is one and a half times as wide as it is tall.
     */
    private static final float ASPECT_RATIO = 1.5f;
    private static final int TITLE_TEXT_SIZE_SP = 18;
    /**
     * Longer titles are cut with an ellipsis at the end of the third line.
     */
    private static final int TITLE_MAX_LINES = 3;
    /**
     * The title sits on a gradient from dark at the bottom to clear at the top, so white text stays
     * readable over light images.
     */
    private static final int[] TITLE_GRADIENT = new int[]{0xCC000000, 0x00000000};

    private ImageView imageView;
    private KDTextView titleTextView;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so the title added later is drawn on top of the image.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This margin pads the left, right and bottom of the title; the top gets twice this value.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_m);
        titleTextView = new KDTextView(context);
        titleTextView.setFont(KDTypeFaceProvider.FONT_BOLD);
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        // Sizing in sp follows the user's font scale setting.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
        titleTextView.setMaxLines(TITLE_MAX_LINES);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The extra top padding gives the gradient room to fade out above the text.
        titleTextView.setPadding(padding, padding * 2, padding, padding);
        // BOTTOM_TOP puts the first colour at the bottom of the title and the second at its top.
        titleTextView.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, TITLE_GRADIENT));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image has no size of its own until it loads, so without a fixed height the page
        // takes its height from its width. For example, 360 px wide gives 240 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates, so a width of 1000 gives 666 rather than 667.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ASPECT_RATIO), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImage(String url) {
        // The placeholder colour shows while the image loads.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(imageView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }
}
