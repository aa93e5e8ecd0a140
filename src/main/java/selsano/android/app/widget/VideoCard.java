/*
 * Card that shows a video's image, category and title, or a placeholder text in place of the card.
 * The constructor inflates the layout, binds the views and sets a white background. The setters
 * then fill each part on its own and can be called in any order after construction.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import selsano.android.app.R;

public class VideoCard extends FrameLayout {

    @Bind(R.id.cardView)
    CardView cardView;

    @Bind(R.id.imageView)
    ImageView imageView;

    @Bind(R.id.categoryTextView)
    TextView categoryTextView;

    @Bind(R.id.titleTextView)
    TextView titleTextView;

    @Bind(R.id.emptySectionTextView)
    TextView emptySectionTextView;

    public VideoCard(Context context) {
        this(context, null);
    }

    public VideoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_card, this);

        ButterKnife.bind(this);

        setBackgroundResource(android.R.color.white);
    }

    public void setTitleLabel(String titleLabel){
        titleTextView.setText(titleLabel);
    }

    /**
     * Glide loads the URL asynchronously, showing the placeholder colour until the image arrives
     * and cropping it to fill the view.
     */
    public void setImage(String imageUrl){
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * The empty state hides the card and disables this view, so it is not clickable; switching
     * back re-enables it and restores the card.
     */
    public void showEmptySection(boolean show){
        if(show) {
            emptySectionTextView.setVisibility(VISIBLE);
            cardView.setVisibility(GONE);
            setEnabled(false);
        } else {
            setEnabled(true);
            emptySectionTextView.setVisibility(GONE);
            cardView.setVisibility(VISIBLE);
        }
    }

    public void setCategoryLabel(String categoryLabel){
        // Null or empty labels collapse the category view with GONE, so no stale text stays
        // visible.
        if(!TextUtils.isEmpty(categoryLabel)) {
            categoryTextView.setText(categoryLabel);
            categoryTextView.setVisibility(VISIBLE);
        } else {
            categoryTextView.setVisibility(GONE);
        }
    }
}
