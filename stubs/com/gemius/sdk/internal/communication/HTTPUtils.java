// Stand-in for the Gemius SDK's HTTPUtils (no registry serves the SDK): sends nothing; making a
// request fails, so a caller never takes a hit as sent.
package com.gemius.sdk.internal.communication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HTTPUtils {

    private HTTPUtils() {
    }

    public static HttpURLConnection makeRequest(URL url, String userAgent, String uid,
            Map<String, String> headers) throws IOException {
        throw new IOException("HTTPUtils stand-in: no request is sent to " + url);
    }

    public static void doRequest(HttpURLConnection connection, String userAgent, String uid,
            Map<String, String> headers, String body) throws IOException {
    }
}
