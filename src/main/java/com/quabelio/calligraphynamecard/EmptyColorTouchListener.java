/*
 * Accepts color-touch callbacks from the picker and ignores them, so touching a color has no side
 * effect here.
 */
package com.quabelio.calligraphynamecard;

import colorpicker.OnColorTouchedListener;

class EmptyColorTouchListener implements OnColorTouchedListener {
    final ColorPickerClickListener holder;

    EmptyColorTouchListener(ColorPickerClickListener colorPickerClickListener) {
        holder = colorPickerClickListener;
    }

    public void onColorTouched(int selectedColor) {
    }
}
