/*
 * Touches the same five views as BackgroundClickListener: the seek panel is hidden by both, and
 * the other four have their visibility swapped.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

/**
 * Shows the color image and background color list, hiding the other panels. Any exception is only
 * printed.
 */
class BgColorClickListener implements View.OnClickListener {
    final NameCard card;

    BgColorClickListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onClick(View view) {
        try {
            card.colorImage.setVisibility(View.VISIBLE);
            card.bgColorListLayout.setVisibility(View.VISIBLE);
            card.seekColorLayout.setVisibility(View.GONE);
            card.backgroundGallery.setVisibility(View.GONE);
            card.imageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
