/*
 * Applies the color confirmed with the picker's OK button: the chosen value is written to the
 * owning activity's selectedColor, to the static NameCard.textColor and to the preview TextView,
 * all reached through the TextColorClickListener this object holds.
 */
package com.quabelio.calligraphynamecard;

import android.content.DialogInterface;

import colorpicker.dialog.OnColorSelectedListener;

class ColorOkListener implements OnColorSelectedListener {
    ColorOkListener(TextColorClickListener listener) {
        holder = listener;
    }

    private void applyColor(int color) {
        // Three places are updated: the activity field that seeds the next picker, the static
        // field reachable without an instance, and the visible preview text.
        holder.activity.selectedColor = color;
        NameCard.textColor = color;
        holder.colorPreview.setTextColor(color);
    }

    @Override
    public void onColorSelected(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
        applyColor(lastSelectedColor);
        if (allColors != null) {
            StringBuilder sb = null;
            for (Integer color : allColors) {
                if (color == null) continue;
                if (sb == null)
                    sb = new StringBuilder("Color List:");
                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
            }
        }
    }

    final TextColorClickListener holder;
}
