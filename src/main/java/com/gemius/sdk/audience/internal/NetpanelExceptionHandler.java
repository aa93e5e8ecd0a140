/*
 * Uncaught-exception handler that logs the throwable. It calls NetpanelTrackerService.access$4500
 * and access$5800, the same calls NetpanelSendTask makes when its loop ends, and then calls
 * resumeSending.
 */
package com.gemius.sdk.audience.internal;

import com.gemius.sdk.internal.utils.SDKLog;

final class NetpanelExceptionHandler implements Thread.UncaughtExceptionHandler {
    NetpanelExceptionHandler() {
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        SDKLog.w("Exception " + throwable);
        NetpanelTrackerService.access$4500();
        NetpanelTrackerService.access$5800();
        NetpanelTrackerService.resumeSending();
    }
}
