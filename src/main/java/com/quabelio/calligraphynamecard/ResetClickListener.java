package com.quabelio.calligraphynamecard;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final NameCard nameCard;

    ResetClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        try {
            this.nameCard.showAdThen();
            // 0 is View.VISIBLE and 8 is View.GONE; the later GONE wins, so the gallery ends
            // hidden.
            this.nameCard.backgroundGallery.setVisibility(0);
            this.nameCard.seekColorLayout.setVisibility(8);
            this.nameCard.backgroundGallery.setVisibility(8);
            this.nameCard.showTextDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
