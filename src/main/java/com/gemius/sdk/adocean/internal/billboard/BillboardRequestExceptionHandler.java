/*
 * Uncaught-exception handler that logs the throwable and still calls BillboardAd.finishRequest. A
 * request thread that crashes therefore ends with the same call that BillboardRequestTask makes
 * when it returns.
 */
package com.gemius.sdk.adocean.internal.billboard;

import com.gemius.sdk.internal.utils.SDKLog;

final class BillboardRequestExceptionHandler implements Thread.UncaughtExceptionHandler {
    final BillboardAd ad;

    BillboardRequestExceptionHandler(BillboardAd ad) {
        this.ad = ad;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        SDKLog.e("BillboardAd Exception in request thread", throwable);
        BillboardAd.finishRequest(ad);
    }
}
