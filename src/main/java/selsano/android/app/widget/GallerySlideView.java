package selsano.android.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import selsano.android.app.R;

import uk.co.senab.photoview.PhotoView;

public class GallerySlideView extends FrameLayout {


    @Bind(R.id.photoView) PhotoView photoView;
    @Bind(R.id.progressBar) ProgressBar progressBar;
    @Bind(R.id.descriptionTextView) TextView descriptionTextView;

    /**
     * Set once on detach and never reset, so Glide callbacks arriving later no longer touch the
     * views.
     */
    private boolean detachedFromWindow;

    public GallerySlideView(Context context) {
        this(context, null);
    }

    public GallerySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_gallery_slide, this);
        ButterKnife.bind(this);
        // Zoom starts off so a placeholder or empty view cannot be zoomed before the image loads.
        photoView.setZoomable(false);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Each call starts a new request into photoView; fitCenter scales the whole image to fit
     * inside the view.
     */
    public void setImage(String url) {
        Glide.with(getContext())
                .load(url)
                .fitCenter()
                .listener(callbackListener)
                .into(photoView);
    }

    public void setLabel(String caption, String copyright) {
        descriptionTextView.setText(getFormattedDescription(caption, copyright));
    }

    private StringBuilder getFormattedDescription(String caption, String copyright) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(caption)) {
            stringBuilder.append(caption).append("\n");
        }
        if (!TextUtils.isEmpty(copyright)) {
            stringBuilder.append(copyright);
        }
        return stringBuilder;
    }

    private RequestListener<String, GlideDrawable> callbackListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            if (!detachedFromWindow && photoView != null) {
                photoView.setZoomable(false);
                progressBar.setVisibility(GONE);
            }

            // Returning false lets Glide go on with its own failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (!detachedFromWindow && photoView != null) {
                photoView.setZoomable(true);
                progressBar.setVisibility(GONE);
            }

            // Returning false lets Glide put the drawable into photoView itself.
            return false;
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag and the null photoView together make the Glide callbacks skip their view
        // updates after detach.
        detachedFromWindow = true;
        photoView = null;
        progressBar.setVisibility(GONE);
    }
}
