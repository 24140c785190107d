/*
 * Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: it only lets the
 * app's own ad code run. A load succeeds without a network and is reported later, on the main
 * looper; show() shows nothing and reports the ad closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit ID is ignored, so loadAd works without it, whereas the library's interstitial
     * throws IllegalStateException when loadAd comes before setAdUnitId.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // Every load succeeds here and onAdFailedToLoad is never called. A second loadAd before
        // the post runs just queues another success.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // An unloaded show() returns with no callback, as in the library. Once shown, loaded stays
        // false until the next load's post has run.
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
