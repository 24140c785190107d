/*
 * When the zoom screen's interstitial closes, calls CreationZoom.onInterstitialSkipped and then
 * loadInterstitialAd, so the screen reacts before the next ad is requested.
 */
package com.quabelio.calligraphynamecard;

import com.google.android.gms.ads.AdListener;

class CreationZoomAdCloseListener extends AdListener {
    final CreationZoom creationZoom;

    CreationZoomAdCloseListener(CreationZoom creationZoom) {
        this.creationZoom = creationZoom;
    }

    @Override
    public void onAdClosed() {
        creationZoom.onInterstitialSkipped();
        creationZoom.loadInterstitialAd();
    }
}
