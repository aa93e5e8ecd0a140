// Stand-in for the Gemius SDK's UserAgentBuilder (no registry serves the SDK): the system's HTTP
// user agent.
package com.gemius.sdk.internal.communication;

public class UserAgentBuilder {

    private UserAgentBuilder() {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
