// Stand-in for the Gemius SDK's TrackerQueue (no registry serves the SDK): only the item type that
// NetpanelSendTask reads.
package com.gemius.sdk.audience.internal;

final class TrackerQueue {

    static final class TrackerQueueItem {
        Object payload;
    }
}
