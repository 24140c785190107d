package com.quabelio.calligraphynamecard;

import android.view.View;

class SetTemplate10ClickListener implements View.OnClickListener {
    final NameCard nameCard;

    SetTemplate10ClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Only swaps the colorImage picture; no ad call, unlike template 8.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t10));
    }
}
