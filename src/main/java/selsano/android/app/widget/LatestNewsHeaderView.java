/*
 * Inflates the latest-news header layout and gives the view full width and a fixed height taken
 * from latest_news_header_height.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import selsano.android.app.R;

public class LatestNewsHeaderView extends RelativeLayout {
    public LatestNewsHeaderView(Context context) {
        this(context, null);
    }

    public LatestNewsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_latest_news_header, this);
        // These params hold until a parent that adds the view with its own params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.latest_news_header_height)));
    }
}
