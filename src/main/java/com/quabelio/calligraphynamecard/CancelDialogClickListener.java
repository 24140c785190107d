/*
 * Dialog button handler that closes the dialog whatever button fired it; the which argument is
 * ignored and no deletion happens here.
 */
package com.quabelio.calligraphynamecard;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    CancelDialogClickListener(DeleteClickListener deleteListener){
        this.deleteListener=deleteListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
