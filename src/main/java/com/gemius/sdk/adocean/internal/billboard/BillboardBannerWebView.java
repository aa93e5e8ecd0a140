/*
 * Web view for a billboard banner. Every touch except a move is reported to its banner through
 * BillboardAdBanner.onBannerTouched before normal web view handling.
 */
package com.gemius.sdk.adocean.internal.billboard;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

final class BillboardBannerWebView extends WebView {
    final BillboardAdBanner banner;

    BillboardBannerWebView(BillboardAdBanner banner, Context context) {
        super(context);
        this.banner = banner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes a move without calling super, so drags are neither reported as
        // banner touches nor passed to the web view's own handling.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        BillboardAdBanner.onBannerTouched(banner);
        return super.onTouchEvent(event);
    }
}
