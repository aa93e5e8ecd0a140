// Stand-in for the Gemius SDK's TrackerService (no registry serves the SDK): logs the hit it is
// given and sends nothing.
package com.gemius.sdk.adocean.internal.communication;

import com.gemius.sdk.internal.utils.SDKLog;

public class TrackerService {

    private TrackerService() {
    }

    public static void sendHit(String url) {
        SDKLog.d("TrackerService stand-in, hit not sent: " + url);
    }
}
