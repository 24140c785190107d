/*
 * On interstitial close, calls MainActivity.onInterstitialClosed and then loadInterstitialAd, so
 * the activity reacts before the next ad is requested.
 */
package com.quabelio.calligraphynamecard;

import com.google.android.gms.ads.AdListener;

class MainAdCloseListener extends AdListener {
    final MainActivity activity;

    MainAdCloseListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdClosed() {
        activity.onInterstitialClosed();
        activity.loadInterstitialAd();
    }
}
