/*
 * Configures a billboard ad view with the fixed host and placement from AppConstants, shows its
 * container once an ad is ready, and schedules the load after a delay on the caller's Handler.
 * cancelBannerLoad clears that Handler, which drops a load that has not started yet.
 */
package selsano.android.app.util;

import android.os.Handler;
import android.view.View;

import com.gemius.sdk.Config;
import com.gemius.sdk.adocean.AdOceanConfig;
import com.gemius.sdk.adocean.AdStateListener;
import com.gemius.sdk.adocean.BillboardAd;

public class BannerUtils {

    public static void setupBillboard(final BillboardAd billboardAd, final View addContainer, Handler handler) {
        Config.setLoggingEnabled(false);
        AdOceanConfig.setEmitterHost(AppConstants.EMITTER_HOST);
        billboardAd.setPlacementId(AppConstants.BILLBOARD_PLACEMENT_ID);

        billboardAd.setAdStateListener(new AdStateListener() {
            @Override
            public void onAdReady(boolean b) {
                if (addContainer != null) {
                    // The container is only ever made visible here; a failed load leaves its
                    // visibility as the layout set it.
                    addContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // The load runs 3000 ms later on the handler's thread; cancelBannerLoad on the same
        // Handler before then removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (billboardAd != null) {
                    billboardAd.load();
                }
            }
        }, 3000);
    }

    public static void cancelBannerLoad(Handler handler) {
        if (handler != null) {
            // A null token removes every callback and message on this Handler, not only the ad
            // load.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
