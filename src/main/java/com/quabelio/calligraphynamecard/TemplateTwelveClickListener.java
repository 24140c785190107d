package com.quabelio.calligraphynamecard;

import android.view.View;

class TemplateTwelveClickListener implements View.OnClickListener {
    final NameCard nameCard;

    TemplateTwelveClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Sets the colorImage picture to g_t12; showInterstitialAd is not called here.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t12));
    }
}
