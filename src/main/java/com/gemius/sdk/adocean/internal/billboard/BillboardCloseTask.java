/*
 * Runnable that closes a billboard ad. It removes the ad's view if there is one, calls
 * BillboardAd.access$7600 and hides the ad. It then tells any listener that the ad closed and is
 * no longer visible, and calls finishClosing last.
 */
package com.gemius.sdk.adocean.internal.billboard;

import android.view.View;

final class BillboardCloseTask implements Runnable {
    final BillboardAd ad;

    BillboardCloseTask(BillboardAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (ad.adView != null) {
            ad.removeView(ad.adView);
        }
        BillboardAd.access$7600(ad);
        ad.setVisibility(View.GONE);
        if (ad.listener != null) {
            ad.listener.onClosed();
            ad.listener.setIsAdVisible(false);
        }
        ad.finishClosing();
    }
}
