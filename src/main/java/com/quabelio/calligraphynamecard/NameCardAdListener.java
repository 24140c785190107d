package com.quabelio.calligraphynamecard;

/**
 * Runs the card's onAdSkipped before requestAd.
 */
class NameCardAdListener extends com.google.android.gms.ads.b_2 {
    final NameCard card;

    NameCardAdListener(NameCard nameCard) {
        card = nameCard;
    }

    public void a() {
        card.onAdSkipped();
        card.requestAd();
    }
}
