package com.quabelio.calligraphynamecard;

import android.view.View;

class SetTemplate8ClickListener implements View.OnClickListener {
    final NameCard nameCard;

    SetTemplate8ClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Unlike templates 10 to 12, this also calls showInterstitialAd after swapping the color
        // image.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t8));
        this.nameCard.showInterstitialAd();
    }
}
