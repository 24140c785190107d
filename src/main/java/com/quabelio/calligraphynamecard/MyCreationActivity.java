/*
 * Builds imagePaths from the save folder once in onCreate, before the adapter exists, and gives
 * that same list to MyCreationAdapter. Item actions come back through onShare and onDelete with a
 * position that indexes the list. onShare stores the chosen path in AppConfig.creationUri, then
 * opens CreationZoom at once or via the interstitial.
 */
package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the cards saved in AppConfig.folderName, newest first. Share opens the card's share screen
 * after the interstitial; delete asks first.
 */
public class MyCreationActivity extends AppCompatActivity implements MyCreationAdapter.OnItemActionListener {

    AdView adView;
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    private MyCreationAdapter adapter;
    /**
     * Final and shared with the adapter, so a position from the adapter indexes this list.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    final void loadInterstitialAd() {
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final void onInterstitialClosed() {
        startActivity(new Intent(this, CreationZoom.class));
    }

    /**
     * A missing folder gives an empty list.
     */
    private void loadImagePaths() {
        // listFiles returns null when the folder is missing or not a directory.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b before a sorts newest first: times 200 and 100 come out as 200, 100.
                // Long.compare avoids the overflow a subtraction cast to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Subfolders are skipped, so positions count files only.
            if (file.isFile()) imagePaths.add(file.getAbsolutePath());
        }
    }

    @Override
    public void onDelete(int position) {
        // Passes the adapter, the position and the list view to DeleteClickListener as if its view
        // were clicked.
        new DeleteClickListener(adapter, position).onClick(recyclerView);
    }

    @Override
    public void onShare(int position) {
        // Uri.parse of a plain path gives a Uri with no scheme. The intent carries nothing, so the
        // share screen has to take it from AppConfig.creationUri.
        AppConfig.creationUri = Uri.parse(imagePaths.get(position));
        // creationUri is set first, so it is in place whichever path opens the screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onInterstitialClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        // Runs before the adapter is built, so the first layout already has the paths.
        loadImagePaths();
        recyclerView = (RecyclerView) findViewById(R.id.rv_creations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCreationAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new MyCreationAdListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new MyCreationAdCloseListener(this));
        loadInterstitialAd();
    }
}
