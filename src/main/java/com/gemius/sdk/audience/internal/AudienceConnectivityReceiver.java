/*
 * Broadcast receiver tied to one AudienceEventManager. On each broadcast it calls the manager's
 * onConnectivityChanged, but only when AudienceEventManager.access$5800() returns false.
 */
package com.gemius.sdk.audience.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AudienceConnectivityReceiver extends BroadcastReceiver {
    final AudienceEventManager manager;

    AudienceConnectivityReceiver(AudienceEventManager audienceEventManager) {
        this.manager = audienceEventManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!AudienceEventManager.access$5800()) {
            manager.onConnectivityChanged();
        }
    }
}
