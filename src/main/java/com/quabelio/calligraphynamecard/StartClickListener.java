/*
 * Handles the start button by asking the activity to show its interstitial. What follows the ad is
 * left to the activity.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

/**
 * Start on the start screen: the editor opens once the interstitial, if any, is closed.
 */
class StartClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAd();
    }
}
