/*
 * Runnable that shows the ad's stored response through BillboardAd.showResponse. Any Exception it
 * throws goes to reportFailure instead of escaping the runnable.
 */
package com.gemius.sdk.adocean.internal.billboard;

/**
 * VERY INTERNAL CLASS
 */
final class BillboardStartTask implements Runnable {
    final BillboardAd ad;

    BillboardStartTask(BillboardAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            BillboardAd.showResponse(ad);
        } catch (Exception e) {
            BillboardAd.reportFailure(ad, e);
        }
    }
}
