/*
 * Static fields carry state between activities and listeners instead of intents. The gallery click
 * writes backgroundIndex and reloadBackground, the hue seek bar reads them and fills
 * backgroundBitmap, and MyCreationActivity sets creationUri before opening the share screen. Being
 * static, they last only as long as the app's process.
 */
package com.quabelio.calligraphynamecard;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

/**
 * Values shared by the screens: font assets, the editor's current background and photo, where the
 * cards are saved, and the texts and store links used for sharing and rating.
 */
public class AppConfig {

    /**
     * Font assets of the text dialog's grid; a grid position indexes this array.
     */
    public static final String[] fontPaths = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf"};
    public static final String titleFontPath = "font1.ttf";
    /**
     * Starts null; nothing shown here assigns it.
     */
    public static Typeface selectedTypeface;

    public static Bitmap croppedImage;
    public static Bitmap backgroundBitmap;
    /**
     * Position of the last background picked in the gallery; reloadBackground is 1 until the seek
     * bar has decoded it.
     */
    public static int backgroundIndex;
    /**
     * Both start at 0, so before any gallery click the hue seek bar works on backgroundBitmap as
     * it is.
     */
    public static int reloadBackground;

    /**
     * Folder under external storage that holds the saved cards.
     */
    public static final String folderName = "CalligraphyNameCard";
    public static final String filePrefix = "NameCard_";
    /**
     * The saved card that the share screen shows, as its absolute path.
     */
    public static Uri creationUri;

    public static final String shareText = "My calligraphy name card.";
    public static final String shareAppText = "Make your calligraphy name card: ";
    public static final String appUrl = "https://play.google.com/store/apps/details?id=com.quabelio.calligraphynamecard";
    public static final String moreAppsUrl = "market://details?id=com.quabelio.calligraphynamecard";
}
