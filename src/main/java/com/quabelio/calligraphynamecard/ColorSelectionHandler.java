/*
 * Receives the dialog's chosen color, applies it to the NameCard reached through the
 * ColorPickerClickListener, and walks the full color list into a text listing.
 */
package com.quabelio.calligraphynamecard;

import android.content.DialogInterface;

import colorpicker.dialog.OnColorSelectedListener;

class ColorSelectionHandler implements OnColorSelectedListener {
    final ColorPickerClickListener holder;

    ColorSelectionHandler(ColorPickerClickListener colorPickerClickListener) {
        holder = colorPickerClickListener;
    }
/**
 * Stores the color on this card, in the static NameCard.textColor shared across instances, and as
 * the tint of the color image.
 */
private void applyColor(int color)
    {
        holder.card.selectedColor = color;
        NameCard.textColor = color;
        holder.card.colorImage.setColorFilter(color);
    }
    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        applyColor (selectedColor);
        if (allColors != null) {
            // The builder is created on the first non-null color, so it stays null when every
            // entry is null.
            StringBuilder stringBuilder = null;
            for (Integer color : allColors) {
                if (color != null) {
                    if (stringBuilder == null)
                        stringBuilder = new StringBuilder("Color List:");
                    // Each entry becomes an uppercase hex line, so 0xFF112233 appends CRLF
                    // followed by #FF112233.
                    stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                }
            }
        }
    }
}
