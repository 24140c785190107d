package com.quabelio.calligraphynamecard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class CreationZoom extends AppCompatActivity implements View.OnClickListener {

    private ImageView creationImage;
    String imagePath;

    private ImageView facebookButton;
    private ImageView instaButton;
    private ImageView whatsappButton;
    private ImageView twitterButton;
    private ImageView moreButton;
    private InterstitialAd interstitialAd;
    /**
     * Skips a new request while one is loading or an ad is already waiting. interstitialAd must
     * already exist, which onCreate ensures before calling this.
     */
    final void loadInterstitialAd() {
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Needs setContentView to have run and AppConfig.creationUri to be set. imagePath keeps the
     * URI's string form for the share intent built in onClick.
     */
    private void initViews() {
        creationImage = (ImageView) findViewById(R.id.iv_creationzoom);
        moreButton = (ImageView) findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);
        facebookButton = (ImageView) findViewById(R.id.ivFacebook);
        facebookButton.setOnClickListener(this);
        twitterButton = (ImageView) findViewById(R.id.ivTwitter);
        twitterButton.setOnClickListener(this);
        instaButton = (ImageView) findViewById(R.id.ivInsta);
        instaButton.setOnClickListener(this);
        whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
        whatsappButton.setOnClickListener(this);
        creationImage.setImageURI(AppConfig.creationUri);
        imagePath = AppConfig.creationUri.toString();
    }

    /**
     * When no ad has finished loading, this falls back to onInterstitialSkipped, which does
     * nothing.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onInterstitialSkipped();
        }
    }

    final void onInterstitialSkipped() {

    }
    /**
     * Does not call super. NEW_TASK with CLEAR_TASK starts MyCreationActivity in a fresh task and
     * removes this activity along with the rest of the old task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyCreationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // Built once before the switch, so all five buttons share the same type, text and stream.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri screenshotUri = FileProvider.getUriForFile(this.getApplicationContext(), "com.quabelio.calligraphynamecard.provider", new File(imagePath));

        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        switch (v.getId()) {
            case R.id.ivFacebook:
                try {
                    // setPackage limits the intent to that one app. If the app is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(CreationZoom.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.ivInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    // Only the Instagram branch shows the interstitial, and only after the share
                    // activity has been started.
                    showInterstitialAd();
                } catch (Exception e) {
                    Toast.makeText(CreationZoom.this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.ivMore:
                startActivity(Intent.createChooser(shareIntent,
                        "Share Image using"));
                break;
            case R.id.ivTwitter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(CreationZoom.this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(CreationZoom.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }
    }
    AdView bannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creationzoom);

        initViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setTypeface(Typeface.createFromAsset(this.getAssets(), AppConfig.titleFontPath));
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            actionBar.setElevation(25.0f);


        bannerAd = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads immediately with a default request, and CreationZoomAdListener receives
        // its events.
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new CreationZoomAdListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new CreationZoomAdCloseListener(this));
        // Preloads the interstitial so it can be ready by the time an Instagram share calls
        // showInterstitialAd.
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // CLEAR_TOP reuses an existing MyCreationActivity in this task and removes the activities
        // above it, and finish() closes this screen. Returning true skips the superclass.
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent i = new Intent(this, MyCreationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (item.getItemId() == R.id.share_app) {

            // The shared text is the app's share text followed directly by its store URL, with no
            // separator added.
            String shareBodyText = AppConfig.shareAppText + AppConfig.appUrl;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(shareIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // ACTION_VIEW on the URL opens whatever app handles it, and a toast is shown when none
            // does.
            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse(AppConfig.appUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more apps, rate and any other item all reach the superclass call.
        return super.onOptionsItemSelected(item);
    }
}
