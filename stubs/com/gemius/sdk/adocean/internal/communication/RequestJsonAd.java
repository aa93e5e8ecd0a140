// Stand-in for the Gemius SDK's RequestJsonAd (no registry serves the SDK): answers an ad request
// with a plain placeholder ad, without any network.
package com.gemius.sdk.adocean.internal.communication;

import android.net.Uri;
import android.text.TextUtils;

import com.gemius.sdk.adocean.AdOceanConfig;
import com.gemius.sdk.adocean.internal.common.AdResponse;

public class RequestJsonAd {

    private static final String PLACEHOLDER_HTML = "<html><body style=\"margin:0;padding:16px;"
            + "background:#eeeeee;color:#777777;text-align:center;font-family:sans-serif\">"
            + "Advertisement</body></html>";

    /** Returns null, read as an empty server response, when no placement id is set. */
    public AdResponse sendRequest(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        String host = AdOceanConfig.getEmitterHost();
        String hitUrl = "https://" + (TextUtils.isEmpty(host) ? "localhost" : host)
                + "/hit?event=loaded&id=" + Uri.encode(placementId);
        return new AdResponse(PLACEHOLDER_HTML, hitUrl);
    }
}
