package com.quabelio.calligraphynamecard;

import android.util.Log;

import colorpicker.OnColorChangedListener;

class ColorChangeLogger implements OnColorChangedListener {
    final ColorPickerClickListener holder;

    ColorChangeLogger(ColorPickerClickListener colorPickerClickListener) {
        holder = colorPickerClickListener;
    }

    public void onColorChanged(int selectedColor) {
        // toHexString gives lowercase digits without leading zeros, so 0xFF112233 logs as
        // "onColorChanged: 0xff112233".
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
    }
}
