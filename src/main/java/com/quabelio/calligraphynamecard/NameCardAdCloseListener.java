/*
 * When an interstitial ad is dismissed, this listener notifies the name card and then asks it to
 * load the next interstitial. The card is fixed when the listener is built.
 */
package com.quabelio.calligraphynamecard;

import com.google.android.gms.ads.AdListener;

/**
 * Runs the card's onInterstitialSkipped before loadInterstitialAd.
 */
class NameCardAdCloseListener extends AdListener {
    final NameCard card;

    NameCardAdCloseListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onAdClosed() {
        card.onInterstitialSkipped();
        card.loadInterstitialAd();
    }
}
