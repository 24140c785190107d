package com.quabelio.calligraphynamecard;

import android.util.Log;

import colorpicker.OnColorChangedListener;

class ColorChangeLogger implements OnColorChangedListener {
    final ColorPickerClickListener holder;

    ColorChangeLogger(ColorPickerClickListener colorPickerClickListener) {
        holder = colorPickerClickListener;
    }

    public void onColorChanged(int selectedColor) {
        String tag = "ColorPicker";
        String toHexString = Integer.toHexString(selectedColor);
        // toHexString gives lowercase digits without leading zeros, so 0xFF112233 logs as
        // "onColorChanged: 0xff112233". The +20 leaves room for the 18-character prefix.
        Log.d(tag, new StringBuilder(String.valueOf(toHexString).length() + 20).append("onColorChanged: 0x").append(toHexString).toString());
    }
}
