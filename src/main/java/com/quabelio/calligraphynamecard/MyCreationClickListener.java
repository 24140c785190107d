/*
 * Starts MyCreationActivity from the start-screen activity on each click, with that activity as
 * the Intent's context, so the list opens on top of the start screen.
 */
package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.view.View;

/**
 * My Creations on the start screen opens the list of saved cards.
 */
class MyCreationClickListener implements View.OnClickListener {
    final MainActivity activity;

    MyCreationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyCreationActivity.class));
    }
}
