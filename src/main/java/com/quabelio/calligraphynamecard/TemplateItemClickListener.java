package com.quabelio.calligraphynamecard;

import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NameCard nameCard;

    TemplateItemClickListener(NameCard nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // i indexes backgroundRes; an out-of-range position throws and is only logged by the
            // catch below.
            this.nameCard.imageView.setImageResource(this.nameCard.backgroundRes[i]);
            AppConfig.backgroundIndex = i;
            AppConfig.reloadBackground = 1;
            // Ad only on odd positions: 1, 3, 5 and so on.
            if (i % 2 == 1) {
                this.nameCard.showAdThen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
