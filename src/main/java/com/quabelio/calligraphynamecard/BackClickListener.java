/*
 * Forwards any click on the view it is attached to to the card's onBackPressed.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NameCard card;

    BackClickListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onClick(View view) {
        card.onBackPressed();
    }
}
