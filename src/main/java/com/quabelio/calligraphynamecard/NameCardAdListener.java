package com.quabelio.calligraphynamecard;

/**
 * Runs the card's onAdSkipped before requestAd.
 */
class NameCardAdListener extends com.google.android.gms.ads.AdListener {
    final NameCard card;

    NameCardAdListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onAdClosed() {
        card.onAdSkipped();
        card.requestAd();
    }
}
