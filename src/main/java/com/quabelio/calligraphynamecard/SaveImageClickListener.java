package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures mainLayout from its drawing cache and writes it as a PNG under folderName on external
 * storage. Once the file is written it asks the media scanner to index it and shows an ad.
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
            File file = new File(myDir, AppConfig.filePrefix + System.currentTimeMillis() + ".png");
            String filePath = file.getPath();
            if (file.exists())
                file.delete();
            try {
                if (!file.exists())
                    file.createNewFile();
                FileOutputStream fOut = new FileOutputStream(file);
                try {
                    // PNG ignores the quality argument, so the 10 has no effect. False means the
                    // stream could not be written.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut))
                        throw new IOException("Could not write " + filePath);
                } finally {
                    fOut.close();
                }
            } catch (Exception e) {
                // Nothing is scanned and no ad is shown for a card that was not written.
                e.printStackTrace();
                file.delete();
                Toast.makeText(card.getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                return;
            } finally {
                card.mainLayout.setDrawingCacheEnabled(false);
            }
            Toast.makeText(card.getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            // Asks the media scanner to index the file so gallery apps can find it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(filePath)));
            card.sendBroadcast(intent);
            card.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
