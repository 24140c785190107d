/*
 * Confirm handler for deleting a saved image. It looks up the path at the DeleteClickListener's
 * position, removes the file through the adapter's media-store helper, drops the list entry and
 * refreshes the view.
 */
package com.quabelio.calligraphynamecard;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteImageClickListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteImageClickListener(DeleteClickListener deleteListener){
        this.deleteListener = deleteListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File imageFile = new File(deleteListener.adapter.imagePaths.get(deleteListener.position));

            // A missing file skips every step, so its path stays listed.
            if (imageFile.exists()) {
                deleteListener.adapter.deleteFromMediaStore(deleteListener.adapter.context.getContentResolver(), imageFile);

                Toast.makeText(deleteListener.adapter.context, "Image deleted",
                        Toast.LENGTH_SHORT).show();
                // The entry is removed only after deletion returned, so a delete that throws
                // leaves the list intact.
                deleteListener.adapter.imagePaths.remove(deleteListener.position);
                deleteListener.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure, including a stale position, is printed, and the dialog still closes
            // below.
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
