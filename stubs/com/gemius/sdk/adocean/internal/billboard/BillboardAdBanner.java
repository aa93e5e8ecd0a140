// Stand-in for the Gemius SDK's BillboardAdBanner (no registry serves the SDK): shows an
// AdResponse's HTML in a BillboardBannerWebView; a tap on it closes the ad.
package com.gemius.sdk.adocean.internal.billboard;

import android.view.View;

import com.gemius.sdk.adocean.internal.common.AdResponse;

final class BillboardAdBanner {

    private final BillboardAd ad;
    private BillboardBannerWebView webView;
    private boolean adVisible;

    BillboardAdBanner(BillboardAd ad, AdResponse response) {
        this.ad = ad;
        webView = new BillboardBannerWebView(this, ad.getContext());
        webView.loadDataWithBaseURL(null, response.getHtml(), "text/html", "UTF-8", null);
    }

    View getView() {
        return webView;
    }

    void onClosed() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    void setIsAdVisible(boolean visible) {
        adVisible = visible;
    }

    /**
     * Called by the web view for each touch but a move. Only the first one on a visible ad posts
     * the close, so a down and an up do not close twice.
     */
    static void onBannerTouched(BillboardAdBanner banner) {
        if (!banner.adVisible) {
            return;
        }
        banner.adVisible = false;
        banner.ad.handler.post(new BillboardCloseTask(banner.ad));
    }
}
