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
        // Only Exception is caught here; each one goes to the ad's error call instead of escaping
        // run().
        try {
            BillboardAd.access$4500(ad);
        } catch (Exception e) {
            BillboardAd.access$5800(ad, e);
        }
    }
}
