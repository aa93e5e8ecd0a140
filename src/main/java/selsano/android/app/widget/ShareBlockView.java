/*
 * Shows a pair of share buttons that pass one stored URL to ShareUtils for WhatsApp or Facebook.
 * The constructor inflates the layout into this view and binds it with ButterKnife, and a button
 * press does nothing until setShareUrl has stored a non-empty URL.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import selsano.android.app.R;
import selsano.android.app.util.ShareUtils;

public class ShareBlockView extends LinearLayout {

    private String shareUrl;

    public ShareBlockView(Context context) {
        this(context, null);
    }

    public ShareBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_share_layout, this);

        ButterKnife.bind(this);
    }

    /**
     * Null or empty URLs are ignored, so the previous URL and the current visibility stay as they
     * were; this method never hides the view.
     */
    public void setShareUrl(String shareUrl){
        if(!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
            setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.shareWhatsAppButton)
    public void shareWithWhatsapp(View view){
        // Guards against a press before any URL was set.
        if(!TextUtils.isEmpty(shareUrl)) {
            ShareUtils.shareWithWhatsapp(getContext(), shareUrl);
        }
    }

    @OnClick(R.id.shareFbButton)
    public void shareWithFacebook(View view){
        if(!TextUtils.isEmpty(shareUrl)) {
            ShareUtils.shareWithFacebook(getContext(), shareUrl);
        }
    }
}
