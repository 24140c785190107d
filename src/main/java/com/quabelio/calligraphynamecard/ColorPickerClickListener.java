package com.quabelio.calligraphynamecard;

import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Builds a new color picker dialog over the card on every click.
 */
class ColorPickerClickListener implements View.OnClickListener {
    final NameCard card;

    ColorPickerClickListener(NameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {

        b.a.c_2 cpb = b.a.c_2
                .a(card);
        // Starts from the card's current selectedColor.
        cpb.b(card.selectedColor);
        cpb.a(b.e.a_2.FLOWER);
        cpb.a(12);
        cpb.a(new ColorChangeLogger(this));
        cpb.a(new EmptyColorTouchListener(this));
        // Button labels are literal strings. Each handler receives this listener, which exposes
        // the card.
        cpb.a("ok", new ColorSelectionHandler(this));
        cpb.a("cancel", new NoOpDialogListener(this));
        cpb.a(true);
        cpb.c(ContextCompat.getColor(card,
                android.R.color.holo_blue_bright));
        cpb.a().show();

    }
}
