/*
 * Sends queued Netpanel events over HTTP one at a time. While events remain and stopSending stays
 * false, it takes the next item, builds the item's URI and sends one request with a user agent and
 * the Netpanel UID. A success resets the retry delay to 5 seconds and notifies
 * NetpanelTrackerService. A failure waits the retry delay before the next pass. Losing
 * connectivity sets stopSending and ends the run, and access$4500 and access$5800 are called once
 * the loop is left.
 */
package com.gemius.sdk.audience.internal;

import android.util.Log;

import com.gemius.sdk.audience.NetpanelConfig;
import com.gemius.sdk.audience.NetpanelEvent;
import com.gemius.sdk.internal.communication.HTTPUtils;
import com.gemius.sdk.internal.communication.UserAgentBuilder;

import java.net.URL;

final class NetpanelSendTask implements Runnable {
    NetpanelSendTask() {
    }

    @Override
    public final void run() {
        // Cleared at the start so a stop left by an earlier run, such as the no-connection exit
        // below, does not end this run before it sends anything.
        NetpanelTrackerService.stopSending = false;
        // Both conditions are checked on every pass, so setting stopSending ends the loop before
        // the next item is taken.
        while (NetpanelTrackerService.hasQueuedEvents() && !NetpanelTrackerService.stopSending) {
            if (NetpanelTrackerService.isConnected) {
                TrackerQueue.TrackerQueueItem trackerQueueItem = NetpanelTrackerService.nextQueueItem();
                // Items with no payload, or with a payload that is not a NetpanelEvent, get no
                // request and no retry wait; the loop just continues.
                if (trackerQueueItem != null && trackerQueueItem.payload != null
                        && trackerQueueItem.payload instanceof NetpanelEvent) {
                    NetpanelEvent netpanelEvent = (NetpanelEvent) trackerQueueItem.payload;
                    String uri = UtilsAudience.getUri(netpanelEvent);
                    if (NetpanelTrackerService.isDebug) {
                        Log.d("DEV_TEST", "Netpanel final uri : " + uri);
                    }
                    boolean sent = false;
                    try {
                        URL url = new URL(uri);
                        String customUserAgent = netpanelEvent.getCustomUserAgent();
                        // The event's own user agent wins; the default agent is used only when the
                        // event has none.
                        if (customUserAgent == null) {
                            customUserAgent = UserAgentBuilder.getUserAgent();
                        }
                        // The SDK suffix is always appended. A null agent becomes the text "null".
                        customUserAgent = customUserAgent + UtilsAudience.getUserAgentSuffix();
                        String netPanelUID = NetpanelConfig.getSingleton().getNetPanelUID();
                        // Only returning from doRequest without a throw counts as sent; any
                        // throwable leaves sent false and leads to the retry wait.
                        HTTPUtils.doRequest(HTTPUtils.makeRequest(url, customUserAgent, netPanelUID, null), customUserAgent, netPanelUID, null, null);
                        sent = true;
                    } catch (Throwable th) {
                        // failed request is retried after a delay below
                    }
                    if (sent) {
                        // Reset to 5 so a later failure does not reuse a delay left over from
                        // earlier failures.
                        NetpanelTrackerService.retryDelaySeconds = 5;
                        NetpanelTrackerService.access$7300();
                        NetpanelTrackerService.onSendSucceeded();
                    }
                    // After a failure, unless a stop was requested, access$7500 runs and then the
                    // thread sleeps retryDelaySeconds * 1000 ms, for example 5 gives 5000 ms. An
                    // exception, including an interrupt, just ends the wait early.
                    if (!NetpanelTrackerService.stopSending && !sent) {
                        try {
                            NetpanelTrackerService.access$7500();
                            Thread.sleep(NetpanelTrackerService.retryDelaySeconds * 1000);
                        } catch (Exception e) {
                        }
                    }
                }
                // Each connected pass returns to the loop test here; only the no-connection path
                // below falls through.
                continue;
            }
            if (NetpanelTrackerService.isDebug) {
                Log.d("DEV_TEST", "no connection");
            }
            // Without a connection the run stops at once instead of waiting and retrying, and
            // stopSending stays true until the next run clears it.
            NetpanelTrackerService.stopSending = true;
            break;
        }
        NetpanelTrackerService.access$4500();
        NetpanelTrackerService.access$5800();
    }
}
