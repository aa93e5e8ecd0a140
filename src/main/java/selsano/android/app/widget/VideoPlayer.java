/*
 * Video area that setVideo puts into a poster state: the VideoView is hidden, and the poster is
 * shown with a play icon over it while Glide loads the poster image.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import selsano.android.app.R;
import selsano.android.app.entities.NewsVideo;

public class VideoPlayer extends RelativeLayout {

    @Bind(R.id.videoView)
    VideoView videoView;

    @Bind(R.id.posterImageView)
    ImageView posterImageView;

    @Bind(R.id.playIcon)
    ImageView playIconImageView;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_video_player, this);
        ButterKnife.bind(this);
    }

    public void setVideo(NewsVideo video){
        // INVISIBLE rather than GONE keeps the video view's space in the layout. The video must
        // not be null, since its poster field is read below.
        videoView.setVisibility(INVISIBLE);
        posterImageView.setVisibility(VISIBLE);
        playIconImageView.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(video.poster)
                .placeholder(R.color.image_placeholder)
                .centerCrop()
                .into(posterImageView);
    }
}
