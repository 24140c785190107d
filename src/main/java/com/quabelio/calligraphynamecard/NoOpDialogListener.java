/*
 * Button listener with an empty onClick, so pressing the button only triggers AlertDialog's usual
 * dismissal.
 */
package com.quabelio.calligraphynamecard;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ColorPickerClickListener holder;

    NoOpDialogListener(ColorPickerClickListener colorPickerClickListener) {
        holder = colorPickerClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
