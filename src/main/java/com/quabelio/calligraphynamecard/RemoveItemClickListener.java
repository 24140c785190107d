/*
 * Row delete button handler that forwards the row position captured at construction to the
 * adapter's listener.onDelete; the position is not re-read at click time.
 */
package com.quabelio.calligraphynamecard;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final MyCreationAdapter adapter;
    final int position;

    RemoveItemClickListener(MyCreationAdapter adapter, int position){

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(position);
    }
}
