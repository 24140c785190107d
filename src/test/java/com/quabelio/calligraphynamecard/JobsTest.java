/*
 * Acceptance tests that drive the app's screens under Robolectric with native graphics. Helpers
 * start an activity and drain the main looper, read the next started intent, make unresolved
 * intents throw, and read fields by reflection. Other helpers fake single touches, find views by
 * type and write placeholder card files into the app's storage folder. Each test clicks as a user
 * would and then checks views, toasts, intents, broadcasts and files, calling idle() wherever the
 * app posts work to the main looper.
 */
package com.quabelio.calligraphynamecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import colorpicker.ColorPickerView;

/**
 * One test for each job in shared/JOBS.md, started where the user starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    /**
     * Runs everything queued on the main looper, such as dialog layout or an ad load, before the
     * next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates, starts and resumes the activity, then drains posted work so its views are ready to
     * click.
     */
    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /**
     * The same, but the activity is launched with the given intent.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Consumes the next started intent from the queue, so repeated calls see later starts. The
     * intent must be explicit, because an implicit one has no component.
     */
    static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After this call, starting an activity that nothing installed can handle throws
     * ActivityNotFoundException, which is how the tests reach the app's not-found toasts.
     */
    static void failUnresolvedIntents() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Only fields declared on the target's own class are found, not those of a superclass.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Sends a one-pointer event at view coordinates (x, y) through the view's normal touch
     * dispatch.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Touches the picker's wheel left of its centre and presses the dialog's OK. */
    static int pickColour(Dialog picker) {
        // Idling first lets the dialog lay out, so the wheel has a real width.
        idle();
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // A down and an up at 10% of the width on the vertical centre line pick a point away from
        // the wheel's middle, and the colour there must not be white. OK is then pressed on the
        // support-library AlertDialog, so the picker must be one.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.1f, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() * 0.1f, wheel.getHeight() / 2f);
        ((android.support.v7.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotEquals(Color.WHITE, wheel.getSelectedColor());
        return wheel.getSelectedColor();
    }

    /**
     * Depth-first search in child order that returns the first match, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Writes a zero-filled file of the given size into the folder the app saves cards in, creating
     * the folder if needed.
     */
    static File saveCard(String name, int bytes) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    static boolean sameImage(Activity activity, int res, ImageView view) {
        // Drawables loaded from one resource share a ConstantState, so this checks which resource
        // is shown rather than comparing pixels.
        return activity.getResources().getDrawable(res).getConstantState() == view.getDrawable().getConstantState();
    }

    /**
     * The media store as the media scanner leaves it after a save: a delete of a card's row by its
     * _data path removes the card's file.
     */
    static class ScannedMediaStore extends ContentProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes only for the exact _data=? selection, and reports 1 row only if the file was
            // really removed.
            return "_data=?".equals(selection) && new File(args[0]).delete() ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void startScreen() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        main.findViewById(R.id.btn_start).performClick();
        assertEquals(NameCard.class, nextStarted(main));
        main.findViewById(R.id.btn_mycreation).performClick();
        assertEquals(MyCreationActivity.class, nextStarted(main));
        // From here on the rate button's market intent cannot resolve, so it must show the
        // not-found toast instead.
        failUnresolvedIntents();
        main.findViewById(R.id.btn_rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorBackgrounds() {
        NameCard card = start(NameCard.class);
        // The background tool shows the gallery, and clicking item 2 must put backgroundRes[2]
        // into the card image.
        card.findViewById(R.id.ll_background).performClick();
        Gallery gallery = card.findViewById(R.id.hlv_bg);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        gallery.performItemClick(gallery.getSelectedView(), 2, 2);
        assertTrue(sameImage(card, card.backgroundRes[2], card.imageView));

        // The background colour panel and the hue panel replace each other and the gallery, so
        // opening one hides the others.
        card.findViewById(R.id.iv_bgcolor).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.llbackgroundcolor).getVisibility());
        assertEquals(View.GONE, gallery.getVisibility());
        card.findViewById(R.id.ll_colorchange).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.llSeekColor).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.llbackgroundcolor).getVisibility());
    }

    @Test
    public void editorHue() {
        NameCard card = start(NameCard.class);
        Gallery gallery = card.findViewById(R.id.hlv_bg);
        gallery.performItemClick(gallery.getSelectedView(), 3, 3);
        card.findViewById(R.id.ll_colorchange).performClick();
        ((SeekBar) card.findViewById(R.id.seekBarColor)).setProgress(200);
        // After the seek bar moves to 200, pixel (10,10) of the shown image must keep its alpha
        // but differ from the same pixel of AppConfig.backgroundBitmap.
        Bitmap shown = ((BitmapDrawable) card.imageView.getDrawable()).getBitmap();
        int original = AppConfig.backgroundBitmap.getPixel(10, 10);
        assertEquals(Color.alpha(original), Color.alpha(shown.getPixel(10, 10)));
        assertNotEquals(original, shown.getPixel(10, 10));
    }

    @Test
    public void editorColourTemplates() {
        NameCard card = start(NameCard.class);
        card.findViewById(R.id.iv_bgcolor).performClick();
        assertEquals(View.VISIBLE, card.colorImage.getVisibility());
        // Template buttons map to mipmaps with offset numbering: bgcolor3 shows g_t2, while
        // bgcolor12 shows g_t12.
        card.findViewById(R.id.bgcolor3).performClick();
        assertTrue(sameImage(card, R.mipmap.g_t2, card.colorImage));
        card.findViewById(R.id.bgcolor12).performClick();
        assertTrue(sameImage(card, R.mipmap.g_t12, card.colorImage));

        // bgcolor1 opens the colour picker instead. The picked colour must become
        // NameCard.textColor and tint the template through a colour filter.
        card.findViewById(R.id.bgcolor1).performClick();
        int colour = pickColour(ShadowDialog.getLatestDialog());
        assertEquals(colour, NameCard.textColor);
        assertNotNull(card.colorImage.getColorFilter());
    }

    @Test
    public void editorPhoto() {
        NameCard card = start(NameCard.class);
        // Photo flow: a gallery pick, then a crop intent on the picked Uri, then the bitmap from
        // the crop's data extra is shown unchanged.
        card.findViewById(R.id.iv_glry).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(card).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());

        Bitmap cropped = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        shadowOf(card).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(cropped, ((BitmapDrawable) card.imageView.getDrawable()).getBitmap());

        // With intents failing to resolve, a second pick cannot start the crop and must show the
        // crop warning toast.
        failUnresolvedIntents();
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("Whoops - your device doesn't support the crop action!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorText() {
        NameCard card = start(NameCard.class);
        ViewGroup stickers = card.findViewById(R.id.sticker_layout);
        // Text flow: typing updates the preview, font item 2 applies AppConfig.selectedTypeface to
        // it, and the picked colour becomes its text colour.
        card.findViewById(R.id.iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.text3);
        ((EditText) dialog.findViewById(R.id.edit3)).setText("Jane Doe");
        assertEquals("Jane Doe", preview.getText().toString());

        GridView fonts = dialog.findViewById(R.id.text_grid3);
        fonts.performItemClick(fonts.getChildAt(2), 2, 0);
        assertEquals(AppConfig.selectedTypeface, preview.getTypeface());

        dialog.findViewById(R.id.color3).performClick();
        int colour = pickColour(ShadowDialog.getLatestDialog());
        assertEquals(colour, preview.getCurrentTextColor());

        // Done turns the preview into exactly one sticker and closes the dialog. A second dialog
        // that is cancelled adds nothing.
        dialog.findViewById(R.id.done3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, stickers.getChildCount());

        card.findViewById(R.id.iv_text).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.cancel3).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void stickerScreenMenu() throws Exception {
        StickerSelectorListActivity screen = start(StickerSelectorListActivity.class);
        // share_app must send the app text followed by the app link as EXTRA_TEXT.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConfig.shareAppText + AppConfig.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        failUnresolvedIntents();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.moreapp));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // The reset ensures the next toast check cannot pass on the previous toast.
        ShadowToast.reset();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Home must return to the editor and finish this screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(NameCard.class, nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editorSave() throws Exception {
        NameCard card = start(NameCard.class);
        sticker.StickerLayout stickers = card.findViewById(R.id.sticker_layout);
        // A freshly added sticker is selected, so the save must deselect it, as the first check
        // below requires.
        stickers.addResourceSticker(R.drawable.c1);
        card.findViewById(R.id.btndone_text).performClick();

        assertFalse(stickers.getChildAt(0).isSelected());
        // Exactly one file must be in the app's folder, named with the app's prefix and decodable
        // as an image.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(AppConfig.filePrefix));
        assertNotNull(android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(saved[0])));
        // The first broadcast must ask the media scanner to scan that same file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorSaveThatCannotWriteSaysSoAndScansNothing() throws Exception {
        NameCard card = start(NameCard.class);
        // A plain file where the app's folder should be: the folder can't be made or written to.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).createNewFile());
        card.findViewById(R.id.btndone_text).performClick();

        // A failed save must also send no scan broadcast.
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void editorBack() throws Exception {
        NameCard card = start(NameCard.class);
        // Both the back button and the hardware back key must open the start screen and finish the
        // editor.
        card.findViewById(R.id.backbtn).performClick();
        assertEquals(MainActivity.class, nextStarted(card));
        assertTrue(card.isFinishing());

        NameCard other = start(NameCard.class);
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class, nextStarted(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void myCreations() throws Exception {
        // The older file is backdated by a minute, so the newer one is row 0. Its 3172 bytes must
        // read as 3 KB.
        File older = saveCard("a.jpg", 2048);
        older.setLastModified(older.lastModified() - 60000);
        File newer = saveCard("b.jpg", 3 * 1024 + 100);
        // Registered under the media authority, so the delete below reaches ScannedMediaStore and
        // removes the file.
        ShadowContentResolver.registerProviderInternal("media", new ScannedMediaStore());
        MyCreationActivity list = start(MyCreationActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_creations);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3 KB", ((TextView) first.findViewById(R.id.img_size)).getText().toString());

        // Share on a row opens the zoom screen with AppConfig.creationUri set to that file's path.
        first.findViewById(R.id.imgShare).performClick();
        assertEquals(CreationZoom.class, nextStarted(list));
        assertEquals(newer.getAbsolutePath(), AppConfig.creationUri.toString());

        first.findViewById(R.id.imgDelete).performClick();
        // The negative button must keep the file and both rows. The positive button then deletes
        // the newest card.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        first.findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the delete, the RecyclerView must show a single row.
        assertEquals(1, rows.getChildCount());
        assertFalse(newer.exists());
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareScreen() throws Exception {
        File saved = saveCard("card.png", 0);
        // saveCard creates the file, and then a 40x30 PNG replaces its contents so the zoom screen
        // has an image to decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(saved));
        AppConfig.creationUri = Uri.parse(saved.getAbsolutePath());
        CreationZoom zoom = start(CreationZoom.class);
        assertEquals(40, ((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable().getIntrinsicWidth());

        // Each share button must target its app's package and attach the card as a content Uri
        // under the app's provider authority.
        int[] buttons = {R.id.ivFacebook, R.id.ivInsta, R.id.ivTwitter, R.id.ivWhatsapp};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            zoom.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(zoom).getNextStartedActivity();
            assertEquals(apps[i], share.getPackage());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.quabelio.calligraphynamecard.provider", stream.getAuthority());
        }
        // More must use a chooser. Once intents fail to resolve, Facebook must show its
        // not-installed toast.
        zoom.findViewById(R.id.ivMore).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(zoom).getNextStartedActivity().getAction());
        failUnresolvedIntents();
        zoom.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        zoom.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Both home and back must lead to the creations list.
        zoom.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MyCreationActivity.class, nextStarted(zoom));
        zoom.onBackPressed();
        assertEquals(MyCreationActivity.class, nextStarted(zoom));
    }

    @Test
    public void adsRevealBannersAndReloadInterstitials() throws Exception {
        // CreationZoom needs creationUri set before it starts, so a card file is written first.
        AppConfig.creationUri = Uri.parse(saveCard("card.png", 10).getAbsolutePath());
        Activity[] screens = {start(MainActivity.class), start(MyCreationActivity.class),
                start(StickerSelectorListActivity.class), start(CreationZoom.class)};
        // Every screen that has a banner must have made it visible.
        for (Activity screen : screens) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_view).getVisibility());
        }

        MainActivity main = (MainActivity) screens[0];
        // Read by reflection from MainActivity's interstitialAd field.
        InterstitialAd ad = (InterstitialAd) field(main, "interstitialAd");
        assertTrue(ad.isLoaded());
        // Start must leave the interstitial loading again, and draining the looper must let that
        // load complete.
        main.findViewById(R.id.btn_start).performClick();
        assertTrue(ad.isLoading());
        idle();
        assertTrue(ad.isLoaded());
    }
}
