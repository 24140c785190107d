/*
 * Robolectric tests, run with native graphics so bitmap pixels are really drawn, that pin down
 * edge cases in the NameCard editor, the creations list, CustomSquareLayout and the colour picker.
 * Each test starts its own activity through the JobsTest helpers, drives views with clicks, item
 * clicks or synthetic touches, and calls idle() between steps before reading dialog or listener
 * state. Some outcomes are read from static fields, AppConfig.backgroundBitmap and
 * NameCard.textColor, rather than from the views themselves.
 */
package com.quabelio.calligraphynamecard;

import static com.quabelio.calligraphynamecard.JobsTest.field;
import static com.quabelio.calligraphynamecard.JobsTest.find;
import static com.quabelio.calligraphynamecard.JobsTest.idle;
import static com.quabelio.calligraphynamecard.JobsTest.saveCard;
import static com.quabelio.calligraphynamecard.JobsTest.start;
import static com.quabelio.calligraphynamecard.JobsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import colorpicker.ColorPickerView;
import colorpicker.dialog.ColorPickerBuilder;
import colorpicker.dialog.OnColorSelectedListener;
import colorpicker.widget.LightnessSlider;
import colorpicker.widget.OnValueChangedListener;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void hueRotationByZeroKeepsPixelsAndOtherHuesChangeThem() {
        NameCard card = start(NameCard.class);
        // A uniform 4x4 bitmap means any pixel stands for all of them, and 0xFF3366CC has three
        // unequal channels, so a real hue turn must move it (a grey would not change).
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        // Rotating by 0 must give back the exact colour, so no rounding in the rotation may shift
        // a channel by even one step.
        assertEquals(0xFF3366CC, card.applyHueRotation(source, 0f).getPixel(1, 1));
        assertTrue(card.applyHueRotation(source, 2f).getPixel(1, 1) != 0xFF3366CC);
        // Checked after both calls: the input must keep its pixel, so applyHueRotation may not
        // paint into the bitmap it is given.
        assertEquals(0xFF3366CC, source.getPixel(1, 1));
    }

    @Test
    public void seekBarDecodesTheBackgroundOnlyAfterANewPick() {
        NameCard card = start(NameCard.class);
        Gallery gallery = card.findViewById(R.id.hlv_bg);
        SeekBar seekBar = card.findViewById(R.id.seekBarColor);
        // Item 1 counts as a new pick; the seekbar change that follows must decode
        // card.backgroundRes[1] into AppConfig.backgroundBitmap.
        gallery.performItemClick(null, 1, 1);
        seekBar.setProgress(0);
        Bitmap decoded = AppConfig.backgroundBitmap;
        Bitmap expected = BitmapFactory.decodeResource(card.getResources(), card.backgroundRes[1]);
        // At progress 0 the decoded pixel must match a plain decode of the same resource.
        assertEquals(expected.getPixel(5, 5), decoded.getPixel(5, 5));
        seekBar.setProgress(10);
        // With no new pick, moving the bar must reuse the very same Bitmap object, which is why
        // identity is asserted rather than pixels.
        assertSame(decoded, AppConfig.backgroundBitmap);
        gallery.performItemClick(null, 4, 4);
        seekBar.setProgress(20);
        // Picking item 4 and moving the bar again must replace that object.
        assertNotSame(decoded, AppConfig.backgroundBitmap);
    }

    @Test
    public void backgroundPickShowsTheAdOnlyOnOddPositions() throws Exception {
        NameCard card = start(NameCard.class);
        InterstitialAd ad = (InterstitialAd) field(card, "interstitialAd");
        Gallery gallery = card.findViewById(R.id.hlv_bg);
        gallery.performItemClick(null, 2, 2);
        // In the ad stub only show() clears loaded, so isLoaded() still being true proves that
        // position 2 never called show().
        assertTrue(ad.isLoaded());
        gallery.performItemClick(null, 3, 3);
        // Position 3 must call show(), which turns loaded false.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void editorIgnoresCancelledResultsAndMissingExtras() {
        NameCard card = start(NameCard.class);
        ViewGroup stickers = card.findViewById(R.id.sticker_layout);
        Drawable shown = card.imageView.getDrawable();
        // A cancelled result for request 2 and an OK with null data must both start no activity.
        card.onActivityResult(2, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://media/1")));
        card.onActivityResult(2, Activity.RESULT_OK, null);
        assertNull(shadowOf(card).getNextStartedActivity());
        // An OK for request 3 with an empty intent must leave the image's drawable untouched.
        card.onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertSame(shown, card.imageView.getDrawable());
        card.onActivityResult(200, Activity.RESULT_CANCELED, new Intent().putExtra("res", R.drawable.s3));
        card.onActivityResult(200, Activity.RESULT_OK, new Intent());
        // Request 200, whether cancelled or OK with no "res" extra, must add no sticker.
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void textDoneWithNoTextAddsNothing() {
        NameCard card = start(NameCard.class);
        card.findViewById(R.id.iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty text field must still dismiss the dialog, yet add no child to the
        // sticker layout.
        dialog.findViewById(R.id.done3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, ((ViewGroup) card.findViewById(R.id.sticker_layout)).getChildCount());
    }

    @Test
    public void deletingACardWhoseFileIsGoneKeepsTheRow() throws Exception {
        File gone = saveCard("gone.jpg", 10);
        MyCreationActivity list = start(MyCreationActivity.class);
        // The file is deleted only after the list has loaded, so the row exists while its file is
        // gone.
        gone.delete();
        RecyclerView rows = list.findViewById(R.id.rv_creations);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_creationimage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming the delete, the adapter must still hold one item because the file could
        // not be removed.
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void squareLayoutHeightFollowsTheRatioUpToItsCap() {
        CustomSquareLayout cell = new CustomSquareLayout(start(MainActivity.class),
                Robolectric.buildAttributeSet().build());
        int exactly = View.MeasureSpec.EXACTLY;
        cell.measure(View.MeasureSpec.makeMeasureSpec(301, exactly), View.MeasureSpec.makeMeasureSpec(900, exactly));
        // The exact 900 height spec is ignored: height follows the 301 width.
        assertEquals(301, cell.getMeasuredHeight());
        cell.setMaxHeight(100);
        cell.measure(View.MeasureSpec.makeMeasureSpec(301, exactly), View.MeasureSpec.makeMeasureSpec(900, exactly));
        // With setMaxHeight(100), the same 301 width gives 100.
        assertEquals(100, cell.getMeasuredHeight());
    }

    @Test
    public void pickerHandsBackItsFirstColourOnOk() {
        // A one-slot array lets the anonymous listener hand a value out of its callback.
        final Integer[][] chosen = new Integer[1][];
        ColorPickerBuilder.create(start(NameCard.class)).setFirstColor(0xFF336699)
                .setPositiveButtonWithCallback("ok", new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int color, Integer[] all) {
                        chosen[0] = new Integer[] {color, all[0]};
                    }
                }).build().show();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Integer is cast to int, so assertEquals compares numbers and not an Integer with an
        // int.
        assertEquals(0xFF336699, (int) chosen[0][0]);
        // With no touch, both the callback colour and the first entry of the colour array are the
        // preset first colour.
        assertEquals(0xFF336699, (int) chosen[0][1]);
    }

    @Test
    public void pickerCancelKeepsTheColourAndTheLightnessSliderDarkensIt() {
        NameCard card = start(NameCard.class);
        // textColor is static, so its value is saved before the picker opens and is compared after
        // cancelling.
        int before = NameCard.textColor;
        card.findViewById(R.id.bgcolor1).performClick();
        idle();
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // The test expects the point at the wheel's right edge, at half its height, to read as
        // pure red.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        assertEquals(Color.RED, wheel.getSelectedColor());
        LightnessSlider lightness = find(picker.getWindow().getDecorView(), LightnessSlider.class);
        // Sliding lightness to x = 0 must turn the selected colour black.
        touch(lightness, MotionEvent.ACTION_DOWN, 0, lightness.getHeight() / 2f);
        touch(lightness, MotionEvent.ACTION_UP, 0, lightness.getHeight() / 2f);
        assertEquals(Color.BLACK, wheel.getSelectedColor());

        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(before, NameCard.textColor);
        // Cancel must leave textColor as it was and put no colour filter on colorImage.
        assertNull(card.colorImage.getColorFilter());
    }

    @Test
    public void pickerWithNoFirstColourStartsOnWhite() {
        Dialog picker = ColorPickerBuilder.create(start(NameCard.class)).build();
        picker.show();
        idle();
        // With no setFirstColor call, the wheel must start on white.
        assertEquals(Color.WHITE, find(picker.getWindow().getDecorView(), ColorPickerView.class).getSelectedColor());
    }

    @Test
    public void sliderReadsTouchesAgainstItsWidthAfterAResize() {
        LightnessSlider slider = new LightnessSlider(start(NameCard.class));
        final float[] value = new float[1];
        slider.setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(float v) {
                value[0] = v;
            }
        });
        slider.layout(0, 0, 200, 40);
        // A second layout widens the slider from 200 to 400 after the first one.
        slider.layout(0, 0, 400, 40);
        touch(slider, MotionEvent.ACTION_DOWN, 200, 20);
        touch(slider, MotionEvent.ACTION_UP, 200, 20);
        // A touch at x = 200 must read 200/400 = 0.5; a width kept from the first layout would
        // give 200/200 = 1.0.
        assertEquals(0.5f, value[0], 0.001f);
    }
}
