// Stand-in for the Gemius SDK's NetpanelTrackerService (no registry serves the SDK): the members
// the app's Netpanel* files use, with an always empty queue; nothing in the app starts it.
package com.gemius.sdk.audience.internal;

final class NetpanelTrackerService {

    static volatile boolean stopSending;
    static volatile boolean isConnected;
    static boolean isDebug;
    static volatile int retryDelaySeconds = 5;

    private NetpanelTrackerService() {
    }

    static boolean hasQueuedEvents() {
        return false;
    }

    static TrackerQueue.TrackerQueueItem nextQueueItem() {
        return null;
    }

    static void onSendSucceeded() {
    }

    static void resumeSending() {
    }

    static void access$4500() {
    }

    static void access$5800() {
    }

    static void access$7300() {
    }

    static void access$7500() {
    }
}
