/*
 * Runs the billboard request off the main flow. It sends the ad's request and stores the response
 * on the ad. On success it posts the ad's responseTask to the ad's handler and sends the loaded
 * hit. A null response or any throwable goes to BillboardAd.reportFailure instead, and
 * finishRequest is called after either outcome.
 */
package com.gemius.sdk.adocean.internal.billboard;

import com.gemius.sdk.adocean.internal.common.AdResponse;
import com.gemius.sdk.adocean.internal.communication.RequestJsonAd;
import com.gemius.sdk.adocean.internal.communication.TrackerService;
import com.gemius.sdk.internal.utils.SDKLog;

final class BillboardRequestTask implements Runnable {
    final BillboardAd ad;

    BillboardRequestTask(BillboardAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        SDKLog.d("BillboardAd starting request thread");
        RequestJsonAd requestAd = new RequestJsonAd();
        try {
            ad.adResponse = (AdResponse) requestAd.sendRequest(ad.adRequest);
            if (ad.adResponse != null) {
                SDKLog.d("BillboardAd response received");
                // The response is shown by responseTask on the handler's thread, not on this
                // request thread.
                ad.handler.post(ad.responseTask);
                TrackerService.sendHit(ad.adResponse.getHitUrlOnLoaded());
            } else {
                // A null response is turned into an exception so it is reported through the same
                // reportFailure path as a thrown error.
                BillboardAd.reportFailure(ad, new RuntimeException("Empty server response. Is placementId correct?"));
            }
        } catch (Throwable e) {
            BillboardAd.reportFailure(ad, e);
        }
        BillboardAd.finishRequest(ad);
        SDKLog.d("BillboardAd finishing request thread");
    }
}
