package com.quabelio.calligraphynamecard;

import android.view.View;

/**
 * Swaps the color image only; unlike template 1, no ad follows.
 */
class SetTemplate5ClickListener implements View.OnClickListener {
    final NameCard card;

    SetTemplate5ClickListener(NameCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.colorImage.setImageDrawable(card.getResources().getDrawable(
                R.mipmap.g_t5));
    }
}
