package com.quabelio.calligraphynamecard;

/**
 * Runs the card's onInterstitialSkipped before loadInterstitialAd.
 */
class NameCardAdCloseListener extends com.google.android.gms.ads.AdListener {
    final NameCard card;

    NameCardAdCloseListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onAdClosed() {
        card.onInterstitialSkipped();
        card.loadInterstitialAd();
    }
}
