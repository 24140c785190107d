package com.quabelio.calligraphynamecard;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Reveals the banner in onAdLoaded(); a failed load leaves its visibility unchanged.
 */
class CreationZoomAdListener extends AdListener {
    final CreationZoom creationZoom;

    CreationZoomAdListener(CreationZoom creationZoom) {
        this.creationZoom = creationZoom;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
        // Runs after the superclass callback, so the banner is shown only once that returns.
        creationZoom.bannerAd.setVisibility(View.VISIBLE);
    }


}
