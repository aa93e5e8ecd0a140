// Stand-in for Fabric (no registry serves Fabric): with() starts no kit, no service and sends
// nothing, so the app starts as it would with reporting turned off.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Returns nothing, unlike Fabric's with, which returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
    }
}
