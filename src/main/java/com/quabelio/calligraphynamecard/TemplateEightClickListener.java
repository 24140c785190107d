package com.quabelio.calligraphynamecard;

import android.view.View;

class TemplateEightClickListener implements View.OnClickListener {
    final NameCard nameCard;

    TemplateEightClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Unlike templates ten to twelve, this also calls showInterstitialAd after swapping the
        // color image.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t8));
        this.nameCard.showInterstitialAd();
    }
}
