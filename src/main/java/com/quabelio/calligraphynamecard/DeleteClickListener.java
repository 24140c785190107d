/*
 * Shows a confirmation dialog when a row's delete button is tapped, for the adapter position
 * captured when this listener was built.
 */
package com.quabelio.calligraphynamecard;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final MyCreationAdapter adapter;
    final int position;

    DeleteClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Sure to Delete ?");
        builder.setCancelable(true);
        // Both button handlers receive this listener, so they can reach its adapter and position.
        builder.setPositiveButton("Yes", new DeleteImageClickListener(this));
        builder.setNegativeButton("NO", new CancelDialogClickListener(this));
        builder.create();
        builder.show();
    }
}
