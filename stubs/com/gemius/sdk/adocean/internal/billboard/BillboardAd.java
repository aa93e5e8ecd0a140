// Stand-in for the Gemius SDK's internal BillboardAd (no registry serves the SDK): the state and
// the static entry points that the app's Billboard*Task files use. The public
// com.gemius.sdk.adocean.BillboardAd extends it.
package com.gemius.sdk.adocean.internal.billboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gemius.sdk.adocean.AdStateListener;
import com.gemius.sdk.adocean.internal.common.AdResponse;
import com.gemius.sdk.internal.utils.SDKLog;

public class BillboardAd extends FrameLayout {

    /** The shown banner's web view, a child of this view while an ad is shown. */
    View adView;
    /** Shows the current response. Null while no ad is shown. */
    BillboardAdBanner listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    /** Posted to the handler once a response has arrived. */
    final Runnable responseTask = new BillboardStartTask(this);
    /** Written by the request thread, read on the main thread. */
    volatile AdResponse adResponse;
    /** The placement id the request asks for. */
    protected volatile String adRequest;
    protected volatile AdStateListener adStateListener;
    private volatile boolean requestRunning;

    public BillboardAd(Context context) {
        this(context, null);
    }

    public BillboardAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs BillboardRequestTask on its own thread, unless a request is still running. */
    protected void startRequest() {
        synchronized (this) {
            if (requestRunning) {
                SDKLog.d("BillboardAd request already running");
                return;
            }
            requestRunning = true;
        }
        Thread thread = new Thread(new BillboardRequestTask(this), "BillboardAd request");
        thread.setUncaughtExceptionHandler(new BillboardRequestExceptionHandler(this));
        thread.start();
    }

    /** Shows the received response, replacing any ad already shown. Runs on the main thread. */
    static void showResponse(BillboardAd ad) {
        AdResponse response = ad.adResponse;
        if (response == null) {
            return;
        }
        ad.removeBanner();
        ad.listener = new BillboardAdBanner(ad, response);
        ad.adView = ad.listener.getView();
        ad.addView(ad.adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.setVisibility(View.VISIBLE);
        ad.listener.setIsAdVisible(true);
        if (ad.adStateListener != null) {
            ad.adStateListener.onAdReady(true);
        }
    }

    private void removeBanner() {
        if (adView != null) {
            removeView(adView);
            adView = null;
        }
        if (listener != null) {
            listener.onClosed();
            listener = null;
        }
    }

    /** The last step of BillboardCloseTask, after the ad is removed and hidden. */
    void finishClosing() {
        adView = null;
        listener = null;
        if (adStateListener != null) {
            adStateListener.onAdClosed();
        }
    }

    /** Reports the failure on the main thread, whichever thread it happened on. */
    static void reportFailure(final BillboardAd ad, final Throwable throwable) {
        SDKLog.e("BillboardAd request failed", throwable);
        ad.handler.post(new Runnable() {
            @Override
            public void run() {
                if (ad.adStateListener != null) {
                    ad.adStateListener.onFail(throwable);
                }
            }
        });
    }

    /** The request thread has ended, so a new load may start one. */
    static void finishRequest(BillboardAd ad) {
        ad.requestRunning = false;
    }

    static void access$7600(BillboardAd ad) {
        ad.adResponse = null;
    }
}
