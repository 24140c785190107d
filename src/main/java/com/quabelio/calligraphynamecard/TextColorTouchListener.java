/*
 * Colour-touched callback for the text colour picker. Its handler is empty, and it only keeps the
 * click listener that created it.
 */
package com.quabelio.calligraphynamecard;

import colorpicker.OnColorTouchedListener;

/**
 * Does nothing on touch, so touching a color changes nothing until OK is pressed.
 */
class TextColorTouchListener implements OnColorTouchedListener {
    TextColorTouchListener(TextColorClickListener listener) {
        holder = listener;
    }

    @Override
    public void onColorTouched(int color) {

    }

    final TextColorClickListener holder;
}
