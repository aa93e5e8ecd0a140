// Stand-in for the Gemius SDK's NetpanelEvent (no registry serves the SDK): only what
// NetpanelSendTask reads; nothing in the app creates one.
package com.gemius.sdk.audience;

public class NetpanelEvent {

    public String getCustomUserAgent() {
        return null;
    }
}
