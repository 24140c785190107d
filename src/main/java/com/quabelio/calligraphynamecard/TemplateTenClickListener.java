package com.quabelio.calligraphynamecard;

import android.view.View;

class TemplateTenClickListener implements View.OnClickListener {
    final NameCard nameCard;

    TemplateTenClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onClick(View view) {
        // Only swaps the colorImage picture; no ad call, unlike the eighth template.
        this.nameCard.colorImage.setImageDrawable(this.nameCard.getResources().getDrawable(R.mipmap.g_t10));
    }
}
