// Stand-in for the Gemius SDK's BillboardAd view (no registry serves the SDK): the app-facing
// billboard; the shared state and the request flow live in the internal BillboardAd it extends.
package com.gemius.sdk.adocean;

import android.content.Context;
import android.util.AttributeSet;

public class BillboardAd extends com.gemius.sdk.adocean.internal.billboard.BillboardAd {

    public BillboardAd(Context context) {
        super(context);
    }

    public BillboardAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        adRequest = placementId;
    }

    public void setAdStateListener(AdStateListener listener) {
        adStateListener = listener;
    }

    /**
     * Requests an ad on a background thread. The listener then gets onAdReady(true) or onFail on
     * the main thread. A call while a request is still running is ignored.
     */
    public void load() {
        startRequest();
    }
}
