// Stand-in for the Gemius SDK's AdStateListener (no registry serves the SDK): what a BillboardAd
// reports to the app, always on the main thread.
package com.gemius.sdk.adocean;

public interface AdStateListener {

    void onAdReady(boolean ready);

    void onFail(Throwable throwable);

    void onAdClosed();
}
