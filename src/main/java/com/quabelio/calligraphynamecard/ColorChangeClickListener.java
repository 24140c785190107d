/*
 * Touches only these four panels and leaves imageView and colorImage as they were, so what shows
 * beside the seek panel depends on the last panel button used.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

/**
 * Shows the seek color panel and the background color scroll, and hides the gallery and color
 * list.
 */
class ColorChangeClickListener implements View.OnClickListener {
    final NameCard card;

    ColorChangeClickListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onClick(View view) {
        try {
            card.seekColorLayout.setVisibility(View.VISIBLE);
            card.backgroundGallery.setVisibility(View.GONE);
            card.bgColorScroll.setVisibility(View.VISIBLE);
            card.bgColorListLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
