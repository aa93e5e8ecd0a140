/*
 * Uncaught-exception handler that logs the throwable as a warning. It makes the same two manager
 * calls, access$6600 then access$6800, that AudienceSendTask makes after its work. It then calls
 * sendBuffer again.
 */
package com.gemius.sdk.audience.internal;

import com.gemius.sdk.internal.utils.SDKLog;

final class AudienceSendExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Handed back to sendBuffer, so the new attempt keeps the same buffered mode as the run that
     * failed.
     */
    private final boolean buffered;
    final AudienceEventManager manager;

    AudienceSendExceptionHandler(AudienceEventManager audienceEventManager, boolean buffered) {
        this.manager = audienceEventManager;
        this.buffered = buffered;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        SDKLog.w("Exception " + throwable);
        AudienceEventManager.access$6600(manager);
        AudienceEventManager.access$6800(manager);
        manager.sendBuffer(this.buffered);
    }
}
