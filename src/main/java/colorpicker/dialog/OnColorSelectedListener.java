/*
 * selectedColor is a packed ARGB int; allColors uses Integer, so its entries may be null.
 */
package colorpicker.dialog;

import android.content.DialogInterface;

/**
 * Receives the picker's colors when the dialog's positive button is pressed.
 */
public interface OnColorSelectedListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
