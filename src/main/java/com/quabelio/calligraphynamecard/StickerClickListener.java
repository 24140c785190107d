/*
 * Opens the sticker list screen from the name card screen, requesting a result with code 200; any
 * exception while starting it is printed and otherwise ignored.
 */
package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final NameCard nameCard;

    StickerClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.nameCard, StickerSelectorListActivity.class);
            this.nameCard.startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
