/*
 * Rasterises the preview text into a bitmap. A Paint copies the preview's typeface, size and
 * colour, and the bitmap is sized from the measured text width and the font's full top-to-bottom
 * extent. The bitmap is then handed to the card through the static stickerBitmap before addSticker
 * is called.
 */
package com.quabelio.calligraphynamecard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * Done in the text dialog: draws the preview's text, in its font, size and colour, into a bitmap
 * and adds it to the card as a sticker. With no text it only closes the dialog.
 */
class TextDoneClickListener implements View.OnClickListener {
    final NameCard card;
    final TextView preview;
    final Dialog dialog;

    TextDoneClickListener(NameCard card, TextView preview, Dialog dialog) {
        this.card = card;
        this.preview = preview;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = preview.getText().toString();
        // Text made only of whitespace counts as empty, so no sticker is made for it.
        if (text.trim().length() > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(preview.getTypeface());
            paint.setTextSize(preview.getTextSize());
            paint.setColor(preview.getCurrentTextColor());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // One extra pixel in each direction absorbs rounding; e.g. a top of -30.4 and a bottom
            // of 7.9 give ceil(38.3) + 1 = 40 rows.
            int width = (int) Math.ceil(paint.measureText(text)) + 1;
            int height = (int) Math.ceil(metrics.bottom - metrics.top) + 1;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Drawing at y = -top puts the baseline 30.4 px down in that example, so the highest
            // part of any glyph lands on row 0.
            new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
            // stickerBitmap must already hold the new bitmap when addSticker runs on the next
            // line.
            NameCard.stickerBitmap = bitmap;
            card.addSticker();
        }
        dialog.dismiss();
    }
}
