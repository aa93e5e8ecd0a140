// Stand-in for the Gemius SDK's AdResponse (no registry serves the SDK): the ad to show, as HTML,
// and the hit URL to call once it has loaded.
package com.gemius.sdk.adocean.internal.common;

public class AdResponse {

    private final String html;
    private final String hitUrlOnLoaded;

    public AdResponse(String html, String hitUrlOnLoaded) {
        this.html = html;
        this.hitUrlOnLoaded = hitUrlOnLoaded;
    }

    public String getHtml() {
        return html;
    }

    public String getHitUrlOnLoaded() {
        return hitUrlOnLoaded;
    }
}
