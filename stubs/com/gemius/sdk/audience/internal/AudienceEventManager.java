// Stand-in for the Gemius SDK's AudienceEventManager (no registry serves the SDK): the members the
// app's Audience* files call, as no-ops; nothing in the app creates one.
package com.gemius.sdk.audience.internal;

final class AudienceEventManager {

    static boolean access$5800() {
        return false;
    }

    static void access$5000(AudienceEventManager manager, boolean buffered) {
    }

    static void access$6600(AudienceEventManager manager) {
    }

    static void access$6800(AudienceEventManager manager) {
    }

    void onConnectivityChanged() {
    }

    void sendBuffer(boolean buffered) {
    }
}
