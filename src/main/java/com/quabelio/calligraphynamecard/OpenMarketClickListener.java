package com.quabelio.calligraphynamecard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenMarketClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenMarketClickListener(MainActivity activity){
        this.activity=activity;
    }
    /**
     * Opens AppConfig.appUrl. When no app can handle the URI, a toast is shown instead of the
     * activity crashing.
     */
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(AppConfig.appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext()," unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
