// Stand-in for the Gemius SDK's UtilsAudience (no registry serves the SDK): the helpers that
// NetpanelSendTask calls, with fixed answers.
package com.gemius.sdk.audience.internal;

import com.gemius.sdk.audience.NetpanelEvent;

final class UtilsAudience {

    private UtilsAudience() {
    }

    static String getUri(NetpanelEvent event) {
        return "";
    }

    static String getUserAgentSuffix() {
        return "";
    }
}
