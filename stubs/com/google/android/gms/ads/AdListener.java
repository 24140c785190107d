/*
 * Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: it only lets the
 * app's own ad code run. The listener the screens extend; every callback does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
