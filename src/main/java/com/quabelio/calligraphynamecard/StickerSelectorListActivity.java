/*
 * Sticker picker screen: it fills a grid with a fixed list of drawable ids. When a cell is tapped,
 * it returns that id to the caller in the launching intent under "res" with RESULT_OK and
 * finishes. onCreate sets the layout first, since every later step looks up views in it, then
 * builds the list and adapter, the toolbar with its custom title font, and the banner ad. The
 * options menu handles up navigation back to NameCard, sharing the app text, and opening the
 * more-apps and app URLs.
 */
package com.quabelio.calligraphynamecard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid item click listener, so onItemClick receives taps from gv.
 */
public class StickerSelectorListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * The grid of sticker cells, wired to this activity's onItemClick.
     */
    private GridView gv;
    /**
     * Drawable ids in display order; a cell's position is its index here, and the adapter keeps
     * this same list object.
     */
    private List<Integer> stickers;

    /**
     * Assigned this only after the adapter is built; the adapter receives this directly, not this
     * field.
     */
    Context context;

    /**
     * Package-private so StickerSelectorAdListener can make it visible once an ad loads.
     */
    AdView adView;


    @Override
    protected void onCreate(Bundle b) {
        // The superclass must run first so the AppCompat setup is in place before setContentView.
        super.onCreate(b);

        // Must come before any findViewById call, which would otherwise return null.
        setContentView(R.layout.activity_sticker_selector);




        gv = (GridView)findViewById(R.id.gv);
        // Taps are handled by onItemClick below, which reads the id back from the adapter.
        gv.setOnItemClickListener(this);

        // The list holds 145 ids, added in the order below, so position 0 shows s19 and position
        // 144 shows s18.
        stickers = new ArrayList<Integer>();

        stickers.add(R.drawable.s19);
        stickers.add(R.drawable.s20);
        stickers.add(R.drawable.s21);
        stickers.add(R.drawable.s22);
        stickers.add(R.drawable.s23);
        stickers.add(R.drawable.s24);
        stickers.add(R.drawable.s25);
        stickers.add(R.drawable.s26);
        stickers.add(R.drawable.s27);
        stickers.add(R.drawable.s28);
        stickers.add(R.drawable.s29);
        stickers.add(R.drawable.s30);
        stickers.add(R.drawable.s31);
        stickers.add(R.drawable.s32);
        stickers.add(R.drawable.s33);
        stickers.add(R.drawable.s34);
        stickers.add(R.drawable.s35);
        stickers.add(R.drawable.s36);
        stickers.add(R.drawable.s37);
        stickers.add(R.drawable.s38);
        stickers.add(R.drawable.s39);
        stickers.add(R.drawable.s40);

        stickers.add(R.drawable.s42);
        stickers.add(R.drawable.s43);
        stickers.add(R.drawable.s44);
        stickers.add(R.drawable.s45);
        stickers.add(R.drawable.s46);
        stickers.add(R.drawable.s47);
        stickers.add(R.drawable.s48);
        stickers.add(R.drawable.s49);
        stickers.add(R.drawable.s50);
        stickers.add(R.drawable.s51);
        stickers.add(R.drawable.s52);



        // Ids skipped in a numbered run never appear in the grid; only what is added here is
        // shown.
        stickers.add(R.drawable.bd3);
        stickers.add(R.drawable.bd4);
        stickers.add(R.drawable.bd5);
        stickers.add(R.drawable.bd10);
        stickers.add(R.drawable.bd12);
        stickers.add(R.drawable.bd13);
        stickers.add(R.drawable.bd15);
        stickers.add(R.drawable.bd17);
        stickers.add(R.drawable.bd19);
        stickers.add(R.drawable.bd20);
        stickers.add(R.drawable.bd21);
        stickers.add(R.drawable.bd22);
        stickers.add(R.drawable.bd23);
        stickers.add(R.drawable.bd24);
        stickers.add(R.drawable.bd25);
        stickers.add(R.drawable.bd26);

        stickers.add(R.drawable.c1);
        stickers.add(R.drawable.c2);
        stickers.add(R.drawable.c3);
        stickers.add(R.drawable.c4);
        stickers.add(R.drawable.c5);
        stickers.add(R.drawable.c6);
        stickers.add(R.drawable.c7);
        stickers.add(R.drawable.c8);
        stickers.add(R.drawable.c9);
        stickers.add(R.drawable.c10);
        stickers.add(R.drawable.c11);
        stickers.add(R.drawable.c12);
        stickers.add(R.drawable.c13);
        stickers.add(R.drawable.c14);
        stickers.add(R.drawable.c15);
        stickers.add(R.drawable.c16);
        stickers.add(R.drawable.c17);
        stickers.add(R.drawable.c18);
        stickers.add(R.drawable.c19);
        stickers.add(R.drawable.c20);
        stickers.add(R.drawable.c21);
        stickers.add(R.drawable.c22);
        stickers.add(R.drawable.c23);
        stickers.add(R.drawable.c24);
        stickers.add(R.drawable.c25);

        stickers.add(R.drawable.c26);
        stickers.add(R.drawable.c27);
        stickers.add(R.drawable.c28);
        stickers.add(R.drawable.c29);
        stickers.add(R.drawable.c30);
        stickers.add(R.drawable.c31);
        stickers.add(R.drawable.c32);
        stickers.add(R.drawable.c33);
        stickers.add(R.drawable.c34);
        stickers.add(R.drawable.c35);
        stickers.add(R.drawable.c36);

        stickers.add(R.drawable.c37);
        stickers.add(R.drawable.c38);
        stickers.add(R.drawable.c39);
        stickers.add(R.drawable.c40);
        stickers.add(R.drawable.c41);
        stickers.add(R.drawable.c42);
        stickers.add(R.drawable.c43);
        stickers.add(R.drawable.c44);
        stickers.add(R.drawable.c45);
        stickers.add(R.drawable.c46);
        stickers.add(R.drawable.c47);
        stickers.add(R.drawable.c48);
        stickers.add(R.drawable.c49);
        stickers.add(R.drawable.c50);
        stickers.add(R.drawable.c51);
        stickers.add(R.drawable.c52);
        stickers.add(R.drawable.c53);
        stickers.add(R.drawable.c54);
        stickers.add(R.drawable.c55);




        stickers.add(R.drawable.heart_46);
        stickers.add(R.drawable.heart_48);
        stickers.add(R.drawable.heart_49);
        stickers.add(R.drawable.heart_51);
        stickers.add(R.drawable.heart_53);
        stickers.add(R.drawable.heart_54);
        stickers.add(R.drawable.heart_55);
        stickers.add(R.drawable.heart_60);
        stickers.add(R.drawable.heart_61);
        stickers.add(R.drawable.heart_62);
        stickers.add(R.drawable.heart_63);
        stickers.add(R.drawable.heart_64);
        stickers.add(R.drawable.heart_66);
        stickers.add(R.drawable.heart_67);
        stickers.add(R.drawable.heart_68);
        stickers.add(R.drawable.heart_75);

        stickers.add(R.drawable.id4);
        stickers.add(R.drawable.id5);
        stickers.add(R.drawable.id6);
        stickers.add(R.drawable.id7);
        stickers.add(R.drawable.id8);
        stickers.add(R.drawable.id9);
        stickers.add(R.drawable.id10);
        stickers.add(R.drawable.id11);
        stickers.add(R.drawable.id12);
        stickers.add(R.drawable.id13);




        // This lower-numbered s block sits after all the others, so grid order is insertion order,
        // not numeric order.
        stickers.add(R.drawable.s3);
        stickers.add(R.drawable.s4);
        stickers.add(R.drawable.s5);
        stickers.add(R.drawable.s6);
        stickers.add(R.drawable.s7);
        stickers.add(R.drawable.s8);
        stickers.add(R.drawable.s9);
        stickers.add(R.drawable.s10);
        stickers.add(R.drawable.s11);
        stickers.add(R.drawable.s12);
        stickers.add(R.drawable.s14);
        stickers.add(R.drawable.s15);
        stickers.add(R.drawable.s16);
        stickers.add(R.drawable.s17);
        stickers.add(R.drawable.s18);


        // The adapter stores this list reference, so its count and items come straight from
        // stickers.
        StickerAdapter sa = new StickerAdapter(this, stickers);
        gv.setAdapter(sa);
        context = this;


        //Initializing toolbars
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This title is cleared again once the toolbar becomes the action bar; the visible name
        // comes from toolbar_title.
        toolbar.setTitle(R.string.app_name);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Loads the title font from the asset at AppConfig.titleFontPath; a path with no matching asset
        // throws here and onCreate fails.
        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.titleFontPath);
        title.setTypeface(font);
        // After this call getSupportActionBar returns the toolbar's action bar, which the next
        // lines configure.
        setSupportActionBar(toolbar);
        // Clearing the built-in title keeps it from showing alongside the custom styled TextView.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation exists from API 21, so older devices are left without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            actionBar.setElevation(25.0F);

        // The banner must be looked up before the request is issued below.
        adView = (AdView)findViewById(R.id.ad_view);


        AdRequest request = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(request);

        // This listener makes the banner visible in its onAdLoaded() override. A failed load leaves
        // the banner's visibility unchanged.
        adView.setAdListener(new StickerSelectorAdListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // getItemAtPosition returns StickerAdapter.getItem, the boxed drawable id, which unboxes
        // to int here.
        int res = (Integer) parent.getItemAtPosition(position);
        // Resource ids are positive, so a non-positive value is ignored and the picker stays open.
        if (res > 0) {
            try {
                // The launching intent is reused as the result, so any extras the caller put on it
                // come back alongside res.
                Intent i = getIntent();

                // The caller must read this value under the same key, res.
                i.putExtra("res", res);
                // setResult must precede finish for RESULT_OK and the extra to reach the caller.
                setResult(RESULT_OK, i);
                finish();
            } catch (NullPointerException e) {
            }
        }
    }


    /**
     * Static nested adapter over the sticker list; it holds only the context and list it is given.
     */
    private static class StickerAdapter extends BaseAdapter {

        private Context context;
        private List<Integer> stickers;

        public StickerAdapter(Context context, List<Integer> stickers) {
            this.context = context;
            this.stickers = stickers;
        }

        @Override
        public int getCount() {
            // The cell count equals the list size, 145 with the list built in onCreate.
            return this.stickers.size();
        }

        @Override
        public Integer getItem(int position) {
            // Returns the drawable id itself, which both getView and onItemClick use.
            return this.stickers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions; the list is not modified after onCreate, so each id keeps
            // naming the same sticker.
            return position;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            // A new cell is inflated only when the grid offers no recycled view; a recycled cell
            // keeps its layout and just gets a new image.
            if(cv == null) {

                try {
                    LayoutInflater inflater = LayoutInflater.from(this.context);
                    cv = inflater.inflate(R.layout.item_sticker, null);
                } catch (NullPointerException ne){
                }
            }

            ImageView iv = (ImageView) cv.findViewById(R.id.iv_sticker);
            // The image is set on every bind, so a recycled cell never keeps the previous sticker.
            iv.setImageResource(getItem(position));

            return cv;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if(item.getItemId()==android.R.id.home){
            Intent i = null;
            try {
                i = new Intent(this, NameCard.class);
                // With CLEAR_TOP and no SINGLE_TOP, an existing NameCard in the task and
                // everything above it are closed, and a fresh NameCard is created.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // No result was set on this path, so the caller receives RESULT_CANCELED and no
                // res extra.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the press, so super is not called for home.
            return true;
        }
        else if(item.getItemId() == R.id.share_app) {
            String app_title = AppConfig.shareAppText;
            String description = AppConfig.appUrl;
            // Text and URL are joined with no separator, so any spacing must already be in
            // AppConfig.shareAppText.
            String shareBody = app_title + description ;

            Intent i= new Intent();

            // An implicit ACTION_SEND intent with text/plain lets the system offer any app that
            // accepts shared text.
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(i);
        }
        else if(item.getItemId() == R.id.moreapp) {
            // Opens AppConfig.moreAppsUrl; when no app can handle it, a toast replaces the crash
            // an uncaught ActivityNotFoundException would cause.
            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext()," unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        else if(item.getItemId() == R.id.rate_us) {

            // Opens the same AppConfig.appUrl that the share text carries.
            Uri uri = Uri.parse(AppConfig.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more apps and rate us fall through to here after their action and return the
        // superclass result, as does any other menu item.
        return super.onOptionsItemSelected(item);
    }


    }
