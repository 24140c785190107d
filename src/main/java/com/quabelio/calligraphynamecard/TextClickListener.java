/*
 * Handles the editor's text button: it shows an interstitial, collapses the colour seek bar and
 * background gallery, then opens the text dialog. An exception at any step is printed, and the
 * steps after it are skipped.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class TextClickListener implements View.OnClickListener {
    final NameCard nameCard;

    TextClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        try {
            this.nameCard.showInterstitialAd();
            // The later GONE wins, so the gallery ends hidden.
            this.nameCard.backgroundGallery.setVisibility(View.VISIBLE);
            this.nameCard.seekColorLayout.setVisibility(View.GONE);
            this.nameCard.backgroundGallery.setVisibility(View.GONE);
            this.nameCard.showTextDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
