/*
 * Holds a ColorPickerBuilder and a listener, both fixed at construction. Each click forwards the
 * dialog and that listener to the builder's notifyColorSelected, and the which argument is not
 * used.
 */
package colorpicker.dialog;

import android.content.DialogInterface;

/**
 * The dialog's OK button: passes the picker's colors, read at click time, to the listener.
 */
class PositiveButtonListener implements DialogInterface.OnClickListener {

    private final ColorPickerBuilder builder;
    private final OnColorSelectedListener listener;

    PositiveButtonListener(ColorPickerBuilder builder, OnColorSelectedListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.notifyColorSelected(dialog, listener);
    }
}
