package com.quabelio.calligraphynamecard;

import android.view.View;

class SetTemplate1ClickListener implements View.OnClickListener {
    final NameCard card;

    SetTemplate1ClickListener(NameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.colorImage.setImageDrawable(card.getResources().getDrawable(
                R.mipmap.g_t1));

        // Only template 1 also calls showInterstitialAd; templates 2 to 7 change only the button
        // image.
        card.showInterstitialAd();
    }
}
