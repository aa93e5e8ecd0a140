/*
 * A full-width news card with an image, an optional category label and a title, wrapped in a
 * CardView. The constructor inflates and binds the children, then sets its own layout params.
 * Callers fill it through the setters. Glide loads the image asynchronously into the ImageView.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import selsano.android.app.R;

public class NewsCard extends FrameLayout {
    @Bind(R.id.cardView)
    CardView cardView;
    @Bind(R.id.categoryTextView)
    TextView categoryTextView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.imageView)
    ImageView imageView;

    public NewsCard(Context context) {
        this(context, null);
    }

    public NewsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_news_card, this);
        // Binding must follow inflate so the ids can be found among the new children.
        ButterKnife.bind(this);
        // Full width, so the list's default wrap_content does not let the label set the card's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Turns compat padding on and never off, which reserves room for the card's shadow inside its
     * bounds.
     */
    public void setUseCompatPadding() {
        cardView.setUseCompatPadding(true);
    }

    public void setTitleLabel(String titleLabel) {
        titleTextView.setText(titleLabel);
    }

    /**
     * Shows the placeholder color until the image loads, then scales it with center crop to fill
     * the ImageView.
     */
    public void setImage(String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * A null or empty label hides the category view entirely (GONE), so it takes no space. Any
     * other value shows it again, even after it was hidden.
     */
    public void setCategoryLabel(String categoryLabel) {
        if (!TextUtils.isEmpty(categoryLabel)) {
            categoryTextView.setText(categoryLabel);
            categoryTextView.setVisibility(VISIBLE);
        } else {
            categoryTextView.setVisibility(GONE);
        }
    }
}
