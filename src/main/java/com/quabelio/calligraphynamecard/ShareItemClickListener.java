/*
 * Handles the share control on one creation row by calling the adapter's listener.onShare with the
 * position that was stored for that row.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final MyCreationAdapter adapter;
    final int position;

    ShareItemClickListener(MyCreationAdapter adapter, int position){

        this.adapter = adapter;
        // position is fixed when the listener is created, so rows must be rebound after the list
        // changes.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener field is read at click time, not when the listener is built.
        adapter.listener.onShare(position);
    }


}
