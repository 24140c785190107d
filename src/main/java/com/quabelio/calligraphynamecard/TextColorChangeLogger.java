/*
 * Colour-changed callback for the text colour picker. It writes each new colour as hex to the
 * debug log under the ColorPicker tag and keeps the click listener that created it.
 */
package com.quabelio.calligraphynamecard;

import android.util.Log;

import colorpicker.OnColorChangedListener;

/**
 * Only logs changes and never applies them to the text.
 */
class TextColorChangeLogger implements OnColorChangedListener {
    TextColorChangeLogger(TextColorClickListener listener) {
        holder = listener;
    }

    @Override
    public void onColorChanged(int color) {
        // The hex string has no leading zeros, e.g. 0x0000FF logs as "0xff".
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }

    final TextColorClickListener holder;
}
