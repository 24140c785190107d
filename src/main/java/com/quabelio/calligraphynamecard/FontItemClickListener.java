package com.quabelio.calligraphynamecard;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final NameCard card;
    final EditText nameField;
    final TextView fontLabel;

    FontItemClickListener(NameCard nameCard, EditText editText, TextView textView) {
        card = nameCard;
        nameField = editText;
        fontLabel = textView;
    }

    /**
     * position indexes AppConfig.fontPaths, so that array needs an entry for every list item.
     * The typeface is stored in AppConfig and applied to both the name field and the label.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NameCard.fontIndex = position;
        AppConfig.selectedTypeface = Typeface.createFromAsset(card.getAssets(), AppConfig.fontPaths[position]);
        nameField.setTypeface(AppConfig.selectedTypeface);
        fontLabel.setTypeface(AppConfig.selectedTypeface);
    }
}
