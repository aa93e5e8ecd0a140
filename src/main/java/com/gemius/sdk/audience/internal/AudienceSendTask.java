/*
 * Runnable that passes its manager and buffered flag to AudienceEventManager.access$5000, then
 * calls access$6600 and access$6800 on the manager in that order.
 */
package com.gemius.sdk.audience.internal;

final class AudienceSendTask implements Runnable {
    private final boolean buffered;
    final AudienceEventManager manager;

    AudienceSendTask(AudienceEventManager audienceEventManager, boolean buffered) {
        this.manager = audienceEventManager;
        this.buffered = buffered;
    }

    @Override
    public final void run() {
        AudienceEventManager.access$5000(manager, this.buffered);
        AudienceEventManager.access$6600(manager);
        AudienceEventManager.access$6800(manager);
    }
}
