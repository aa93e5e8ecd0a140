// Stand-in for the JCVideoPlayer library's JCVideoPlayerStandard (the served versions differ and
// play through a native library): shows the thumbnail and keeps the video it was given; it plays
// no video.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class JCVideoPlayerStandard extends FrameLayout {

    /** Every player created, weakly held, so releaseAllVideos can reach them. */
    private static final Set<JCVideoPlayerStandard> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<JCVideoPlayerStandard, Boolean>());

    public ImageView thumbImageView;

    private String url = "";
    private String title = "";
    private boolean playing;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // A tap "starts" the video that is set; nothing is decoded or shown beyond the thumbnail.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playing = !TextUtils.isEmpty(url);
            }
        });
        synchronized (PLAYERS) {
            PLAYERS.add(this);
        }
    }

    /** Sets the video to show. A new video stops the one playing. */
    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        playing = false;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public static void releaseAllVideos() {
        synchronized (PLAYERS) {
            for (JCVideoPlayerStandard player : PLAYERS) {
                player.playing = false;
            }
        }
    }
}
