package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Captures mainLayout from its drawing cache and writes it under folderName on external storage.
 * It then asks the media scanner to index the file and shows an ad.
 */
class SaveImageClickListener implements View.OnClickListener {
    final NameCard card;

    SaveImageClickListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onClick(View view) {
        try {
            NameCard.stickerLayout.getPreview();
            card.mainLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = card.mainLayout.getDrawingCache();
            String path = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(path + "/" + AppConfig.folderName);
            myDir.mkdirs();
            // The millisecond timestamp gives each save its own file name.
            File file = new File(myDir, AppConfig.filePrefix + System.currentTimeMillis() + ".jpg");
            String path_1 = file.getPath();
            Toast.makeText(card.getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            if (file.exists())
                file.delete();
            try {
                if (!file.exists())
                    file.createNewFile();
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG ignores the quality argument, so the 10 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut);
                fOut.close();
                card.mainLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the file so gallery apps can find it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(path_1)));
            card.sendBroadcast(intent);
            card.showAdThen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
