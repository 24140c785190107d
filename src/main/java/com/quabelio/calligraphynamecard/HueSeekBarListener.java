/*
 * Recolors the editor's background as the hue seek bar moves. Each change rotates
 * AppConfig.backgroundBitmap by progress / 100 and shows the result. backgroundBitmap itself is
 * replaced only when the gallery's flag asks for a reload.
 */
package com.quabelio.calligraphynamecard;

import android.graphics.BitmapFactory;
import android.widget.SeekBar;

class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NameCard card;

    HueSeekBarListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A flag of 1 means backgroundRes[backgroundIndex] is decoded again into
        // AppConfig.backgroundBitmap first. Both branches reset the flag to 0, so later moves
        // reuse that bitmap.
        try {
            if (AppConfig.reloadBackground == 1) {
                AppConfig.backgroundBitmap = BitmapFactory.decodeResource(card.getApplicationContext().getResources(),
                        card.backgroundRes[AppConfig.backgroundIndex]);
                // Progress is divided by 100, so 50 gives 0.5f. The range depends on the SeekBar's
                // max.
                card.imageView.setImageBitmap(card.applyHueRotation(AppConfig.backgroundBitmap, progress / 100.0f));
                AppConfig.reloadBackground = 0;
            } else {
                card.imageView.setImageBitmap(card.applyHueRotation(AppConfig.backgroundBitmap, progress / 100.0f));
                AppConfig.reloadBackground = 0;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A drag's start and end need no work, since every change is handled in onProgressChanged.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
