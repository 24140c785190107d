/*
 * On a tap in the background gallery, shows that resource in the editor's image and records its
 * position for the hue seek bar. It also raises the reload flag so the next hue change decodes the
 * new image.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;
import android.widget.AdapterView;

class BackgroundItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NameCard nameCard;

    BackgroundItemClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // position indexes backgroundRes; an out-of-range one throws and is only logged by the
            // catch below.
            this.nameCard.imageView.setImageResource(this.nameCard.backgroundRes[position]);
            AppConfig.backgroundIndex = position;
            AppConfig.reloadBackground = 1;
            // Ad only on odd positions: 1, 3, 5 and so on.
            if (position % 2 == 1) {
                // Runs after the image and flags are set, so they are in place whether or not an
                // ad appears.
                this.nameCard.showInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
