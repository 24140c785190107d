/*
 * Shows the background gallery and image and hides the color panels, reading NameCard's view
 * fields directly, so they must be bound before a click.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final NameCard nameCard;

    BackgroundClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        this.nameCard.backgroundGallery.setVisibility(View.VISIBLE);
        this.nameCard.imageView.setVisibility(View.VISIBLE);
        this.nameCard.bgColorListLayout.setVisibility(View.GONE);
        this.nameCard.seekColorLayout.setVisibility(View.GONE);
        this.nameCard.colorImage.setVisibility(View.GONE);
    }
}
