/*
 * List row that shows a video thumbnail and title, with colours that switch on selection. The
 * constructor inflates the layout, gives the row full-width, fixed-height layout params and finds
 * both child views by id once. setDetails then fills both children.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selsano.android.app.R;

public class VideoRow extends RelativeLayout {

    private ImageView imageView;
    private TextView titleTextView;

    public VideoRow(Context context) {
        this(context, null);
    }

    public VideoRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_video_row, this);
        // The height comes from the video_row_height dimension, converted to pixels, and the width
        // matches the parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.video_row_height)));
        // Blocks focus from reaching the children, so the row takes focus as one item.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        imageView = findViewById(R.id.imageView);
        titleTextView = findViewById(R.id.titleTextView);
    }

    public void setDetails(String videoThumb, String videoTitle){
        setImage(videoThumb);
        setTitle(videoTitle);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected rows get white text on the video_selected colour; all other rows get the
        // video_title text colour on video_unselected.
        if(selected) {
            titleTextView.setTextColor(getResources().getColor(android.R.color.white));
            setBackgroundResource(R.color.video_selected);
        } else {
            titleTextView.setTextColor(getResources().getColor(R.color.video_title));
            setBackgroundResource(R.color.video_unselected);
        }
    }

    /**
     * No placeholder is set here, so the thumbnail area stays empty until the image loads.
     */
    private void setImage(String thumbnail){
        Glide.with(getContext())
                .load(thumbnail)
                .centerCrop()
                .into(imageView);
    }

    private void setTitle(String title){
        titleTextView.setText(title);
    }
}
