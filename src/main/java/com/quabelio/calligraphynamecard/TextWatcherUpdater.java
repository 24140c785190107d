/*
 * Mirrors the text dialog's input into its preview TextView on every edit. Only onTextChanged does
 * any work.
 */
package com.quabelio.calligraphynamecard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Copies the text dialog's typed text into its preview as it changes.
 */
class TextWatcherUpdater implements TextWatcher {
    final NameCard card;
    final TextView preview;

    TextWatcherUpdater(NameCard card, TextView preview) {
        this.card = card;
        this.preview = preview;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so the preview is replaced on each edit rather than patched
        // with the changed range, and deletions show as well.
        preview.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
