/*
 * Opens a color picker dialog over the name card screen on each click, starting from the card's
 * current selectedColor. Color changes, touches, OK and cancel are routed to helper listeners that
 * each receive this listener, which gives them the card.
 */
package com.quabelio.calligraphynamecard;

import android.support.v4.content.ContextCompat;
import android.view.View;

import colorpicker.ColorPickerView;
import colorpicker.dialog.ColorPickerBuilder;

class ColorPickerClickListener implements View.OnClickListener {
    final NameCard card;

    ColorPickerClickListener(NameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {

        ColorPickerBuilder cpb = ColorPickerBuilder
                .create(card);
        // The picker opens on whatever card.selectedColor holds at click time.
        cpb.setFirstColor(card.selectedColor);
        cpb.setRenderer(ColorPickerView.ColorPickerRenderer.FLOWER);
        cpb.setDensity(12);
        cpb.setOnColorChangedListener(new ColorChangeLogger(this));
        cpb.setOnColorTouchedListener(new EmptyColorTouchListener(this));
        cpb.setPositiveButtonWithCallback("ok", new ColorSelectionHandler(this));
        cpb.setNegativeButton("cancel", new NoOpDialogListener(this));
        cpb.setDismissOnSelect(true);
        cpb.setEditTextColor(ContextCompat.getColor(card,
                android.R.color.holo_blue_bright));
        // A new dialog is built and shown on every click; nothing is kept between clicks.
        cpb.build().show();

    }
}
