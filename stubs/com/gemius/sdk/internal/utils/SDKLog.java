// Stand-in for the Gemius SDK's SDKLog (no registry serves the SDK): writes to logcat while
// Config.setLoggingEnabled(true) is in force.
package com.gemius.sdk.internal.utils;

import android.util.Log;

import com.gemius.sdk.Config;

public class SDKLog {

    private static final String TAG = "GemiusSDK";

    private SDKLog() {
    }

    public static void d(String message) {
        d(message, null);
    }

    public static void d(String message, Throwable throwable) {
        if (Config.isLoggingEnabled()) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void w(String message) {
        w(message, null);
    }

    public static void w(String message, Throwable throwable) {
        if (Config.isLoggingEnabled()) {
            Log.w(TAG, message, throwable);
        }
    }

    public static void e(String message) {
        e(message, null);
    }

    public static void e(String message, Throwable throwable) {
        if (Config.isLoggingEnabled()) {
            Log.e(TAG, message, throwable);
        }
    }
}
