/*
 * Banner listener for MainActivity that makes its adView visible once an ad loads; a failed load
 * only reaches the superclass, so the banner keeps its prior visibility.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity){

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }

}
