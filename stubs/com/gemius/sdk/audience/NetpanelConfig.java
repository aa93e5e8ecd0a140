// Stand-in for the Gemius SDK's NetpanelConfig (no registry serves the SDK): only what
// NetpanelSendTask reads; nothing in the app starts audience measurement.
package com.gemius.sdk.audience;

public class NetpanelConfig {

    private static final NetpanelConfig SINGLETON = new NetpanelConfig();

    public static NetpanelConfig getSingleton() {
        return SINGLETON;
    }

    public String getNetPanelUID() {
        return null;
    }
}
