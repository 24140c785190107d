/*
 * onCreate binds the three buttons to their listener objects, loads the banner and creates the
 * interstitial before requesting it, so the field is set before any click can reach
 * showInterstitialAd. The editor opens only through onInterstitialClosed, called directly when no
 * ad is ready.
 */
package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The start screen: Start opens the card editor after the interstitial, My Creations lists the
 * saved cards and Rate opens the app's store page.
 */
public class MainActivity extends AppCompatActivity {

    AdView adView;
    private InterstitialAd interstitialAd;

    final void loadInterstitialAd() {
        // Skips a second request while one is loading or a loaded ad is still waiting to be shown.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded; its close listener then opens the editor.
     * Otherwise the editor opens at once.
     */
    final void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Calling the close handler directly keeps a single path that starts NameCard.
            onInterstitialClosed();
        }
    }

    final void onInterstitialClosed() {
        startActivity(new Intent(this, NameCard.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_start).setOnClickListener(new StartClickListener(this));
        findViewById(R.id.btn_mycreation).setOnClickListener(new MyCreationClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new OpenMarketClickListener(this));

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new MainAdListener(this));

        // Must come before loadInterstitialAd, which reads this field.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new MainAdCloseListener(this));
        loadInterstitialAd();
    }
}
