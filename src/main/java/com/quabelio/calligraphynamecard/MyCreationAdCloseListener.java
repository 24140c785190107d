/*
 * On interstitial close, calls MyCreationActivity.onInterstitialClosed and then
 * loadInterstitialAd, so the screen continues before the next ad is requested.
 */
package com.quabelio.calligraphynamecard;

import com.google.android.gms.ads.AdListener;

class MyCreationAdCloseListener extends AdListener {
    final MyCreationActivity activity;

    MyCreationAdCloseListener(MyCreationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdClosed() {
        activity.onInterstitialClosed();
        activity.loadInterstitialAd();
    }
}
