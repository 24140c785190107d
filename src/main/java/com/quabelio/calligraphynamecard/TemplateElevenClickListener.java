/*
 * Click handler that replaces the name card's color image with the g_t11 drawable taken from the
 * card screen's resources.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class TemplateElevenClickListener implements View.OnClickListener {
    final NameCard nameCard;

    TemplateElevenClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Swaps the colorImage picture to g_t11 without calling showInterstitialAd.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t11));
    }
}
