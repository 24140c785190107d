/*
 * Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: it only lets the
 * app's own ad code run. A banner view that shows no ad; a load succeeds without a network and is
 * reported to the listener later, on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub extends plain View, whereas the library's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Every load succeeds and onAdFailedToLoad is never called, unlike a real failed request.
        // View.post holds the callback until the view is attached.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
