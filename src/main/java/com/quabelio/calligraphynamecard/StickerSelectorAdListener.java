/*
 * Banner listener for the sticker picker screen. It reaches the banner through the activity's
 * package-private adView field, which onCreate assigns before starting the load.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Reveals the banner in onAdLoaded(); a failed load leaves its visibility unchanged.
 */
class StickerSelectorAdListener extends AdListener {
    /**
     * Held so adView can be read when the callback fires.
     */
    final StickerSelectorListActivity activity;

    StickerSelectorAdListener(StickerSelectorListActivity activity){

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
