/*
 * Click handler for a view inside a dialog that dismisses that same dialog, which is passed in at
 * construction.
 */
package com.quabelio.calligraphynamecard;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final NameCard card;
    final Dialog dialog;

    DismissDialogListener(NameCard card, Dialog dialog) {
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
