package com.quabelio.calligraphynamecard;

import android.view.View;

class ShowPanelClickListener2 implements View.OnClickListener {
    final NameCard nameCard;

    ShowPanelClickListener2(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // 0 is VISIBLE, 8 is GONE: gallery and image shown; color list, seek bar and color button
        // hidden.
        this.nameCard.backgroundGallery.setVisibility(0);
        this.nameCard.imageView.setVisibility(0);
        this.nameCard.bgColorListLayout.setVisibility(8);
        this.nameCard.seekColorLayout.setVisibility(8);
        this.nameCard.colorButton.setVisibility(8);
    }
}
