package com.quabelio.calligraphynamecard;

import android.view.View;

class SetTemplate11ClickListener implements View.OnClickListener {
    final NameCard nameCard;

    SetTemplate11ClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Swaps the colorImage picture to g_t11 without calling showInterstitialAd.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t11));
    }
}
