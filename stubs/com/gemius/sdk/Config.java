// Stand-in for the Gemius SDK's Config (no registry serves the SDK): the process-wide logging
// switch that SDKLog follows.
package com.gemius.sdk;

public class Config {

    private static volatile boolean loggingEnabled;

    private Config() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
