/*
 * Runs the name card editor screen: onCreate inflates the layout, looks up the toolbar buttons,
 * panels, background gallery, color swatches and hue seek bar, and gives each one a listener
 * object that receives this activity. State those listeners and dialogs share lives here, such as
 * the selected text color, plus static fields (textColor, fontIndex, stickerBitmap, stickerLayout)
 * that other classes reach without an instance. A gallery pick returns through onActivityResult,
 * which starts a crop intent; the cropped bitmap then arrives as a second result and is shown in
 * imageView. An interstitial ad is created and requested at the end of onCreate.
 */
package com.quabelio.calligraphynamecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sticker.StickerLayout;

public class NameCard extends Activity {

	/**
	 * Created in onCreate before loadInterstitialAd runs, because loadInterstitialAd dereferences it
	 * without a null check.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Returns early while a request is in flight or a loaded ad is still unused, so repeated calls
	 * do not issue a second request.
	 */
	final void loadInterstitialAd() {
		if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
			return;
		}
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * The body is empty; this is the branch showInterstitialAd takes when no ad is loaded.
	 */
	final void onInterstitialSkipped() {}
	
	/**
	 * Shows the interstitial only when one is loaded; otherwise it falls through to
	 * onInterstitialSkipped so the caller's next step still runs.
	 */
	final void showInterstitialAd() {
		if ((interstitialAd != null) && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			onInterstitialSkipped();
		}
	}

	RelativeLayout mainLayout;
	ImageView imageView;

	ImageView textButton, stickerButton, galleryButton, backgroundButton,
			bgColorButton, doneButton, colorImage;
	LinearLayout textLayout, stickerPanel, backgroundLayout, galleryLayout,
			bgColorLayout, colorChangeLayout, bgColorListLayout,
			seekColorLayout;
	Gallery backgroundGallery;
	ImageButton backButton;
	SeekBar colorSeekBar;
	/**
	 * Static, so ColorOkListener writes it directly as NameCard.textColor; one value is shared by
	 * every NameCard instance.
	 */
	public static int textColor;

	/**
	 * addSticker reads stickerBitmap, so it must be set before that call; stickerLayout is
	 * assigned in onCreate, so addSticker and sticker results need onCreate to have run first.
	 */
	static public Bitmap stickerBitmap;
	static StickerLayout stickerLayout;

	int[] backgroundRes = { R.mipmap.bg1, R.mipmap.bg2,
			R.mipmap.bg3, R.mipmap.bg4,

			R.mipmap.bg5, R.mipmap.bg6,
			R.mipmap.bg7, R.mipmap.bg8,

			R.mipmap.bg9, R.mipmap.bg10,
			R.mipmap.bg11, R.mipmap.bg12,

			R.mipmap.bg13, R.mipmap.bg14,
			R.mipmap.bg15, R.mipmap.bg17,

			R.mipmap.bg18, R.mipmap.bg19,
			R.mipmap.bg20, R.mipmap.bg21,

			R.mipmap.bg22, R.mipmap.bg23,
			R.mipmap.bg24, R.mipmap.bg25, R.mipmap.bg12, R.mipmap.bg13, R.mipmap.bg14, R.mipmap.bg15};

	public static int fontIndex;
	HorizontalScrollView bgColorScroll;
	ImageView colorSwatch1, colorSwatch2, colorSwatch3, colorSwatch4,
			colorSwatch5, colorSwatch6, colorSwatch7, colorSwatch8,
			colorSwatch9, colorSwatch10, colorSwatch11, colorSwatch12; // selector
																		// for
																		// changing
																		// of
																		// color.
	BackgroundAdapter backgroundAdapter;
	/**
	 * Request codes matched in onActivityResult: 2 marks a gallery pick and 3 the crop result,
	 * while sticker results use the literal 200.
	 */
	final int requestCropResult = 3, requestGallery = 2;
	/**
	 * Holds the Uri from the gallery result; cropImage reads it as the image to crop.
	 */
	private Uri imageUri;
	/**
	 * Seeds the text color picker and is overwritten with each confirmed color.
	 */
	int selectedColor = Color.WHITE;

	// ------------------ Text

	final void addSticker() {
		stickerLayout.addBitmapSticker(stickerBitmap);
	}

	/**
	 * Builds a full-screen dialog for entering text: typing updates the preview through
	 * TextWatcherUpdater, font grid items from AppConfig.fontPaths go to FontItemClickListener
	 * with both the EditText and the preview, and the color, done and cancel buttons each get a
	 * listener holding the pieces they need. The preview starts in font4.ttf from the assets.
	 */
	final void showTextDialog() {
		final Dialog dialog = new Dialog(NameCard.this,
				android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.dialog_addtext);
		ImageView btnDone = (ImageView) dialog.findViewById(R.id.done3), btnCancel = (ImageView) dialog
				.findViewById(R.id.cancel3), btnColor = (ImageView) dialog
				.findViewById(R.id.color3);
		final TextView textPreview = (TextView) dialog
				.findViewById(R.id.text3);
		EditText editText = (EditText) dialog.findViewById(R.id.edit3);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"font4.ttf");
		textPreview.setTypeface(tf);
		GridView gridView = (GridView) dialog.findViewById(R.id.text_grid3);
		editText.addTextChangedListener(new TextWatcherUpdater(this,
				textPreview));
		gridView.setAdapter(new FontStyleAdapter(this, AppConfig.fontPaths));
		gridView.setOnItemClickListener(new FontItemClickListener(this,
				editText, textPreview));
		btnColor.setOnClickListener(new TextColorClickListener(this,
				textPreview));
		btnDone.setOnClickListener(new TextDoneClickListener(this,
				textPreview, dialog));
		btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	// ----------onActivityCallings

	private void cropImage() {
		// call the standard crop action intent
		try {
			// Asks an external app for a 1:1 crop scaled to 256 by 256 and returned inline in the
			// "data" extra, which onActivityResult reads under requestCropResult.
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			// indicate image type and Uri of image
			cropIntent.setDataAndType(imageUri, "image/*");
			// set crop properties
			cropIntent.putExtra("crop", "true");
			// indicate aspect of desired crop
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			// indicate output X and Y
			cropIntent.putExtra("outputX", 256);
			cropIntent.putExtra("outputY", 256);
			// retrieve data on return
			cropIntent.putExtra("return-data", true);
			// start the activity - we handle returning in onActivityResult
			startActivityForResult(cropIntent, requestCropResult);
		} catch (ActivityNotFoundException anfe) {
			// display an error message if user device does not support cropping
			String errorMessage = "Whoops - your device doesn't support the crop action!";
			Toast toast = Toast
					.makeText(this, errorMessage, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	// Rotates the hue of the bitmap by the given angle in radians
	public Bitmap applyHueRotation(Bitmap bitmap, float hue) {
		// The angle is in radians; for 0, cos is 1 and sin is 0, so each row reduces to an
		// identity row (first row: lumR + (1 - lumR) = 1, lumG - lumG = 0, lumB - lumB = 0) and
		// the image is unchanged.
		float cosVal = (float) Math.cos(hue);
		float sinVal = (float) Math.sin(hue);
		// These weights sum to 1.0 (0.213 + 0.715 + 0.072), and in each row the cos and sin terms
		// cancel across the three columns, so each row sums to 1 and greys stay grey at any angle.
		float lumR = 0.213f;
		float lumG = 0.715f;
		float lumB = 0.072f;

		// ColorMatrix takes these values in row-major order as a 4x5 matrix: the rows give output
		// R, G, B and A, and the columns weight input R, G, B and A plus an offset; the alpha row
		// passes alpha through unchanged.
		float[] mat = new float[] { lumR + cosVal * (1 - lumR) + sinVal
				* (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB
				+ cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,

		lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal
				* (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB)
				+ sinVal * (-0.283f), 0, 0,

		lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal
				* (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB)
				+ sinVal * (lumB), 0, 0,

		0f, 0f, 0f, 1f, 0f,

		0f, 0f, 0f, 0f, 1f };
		ColorMatrix colorMatrix = new ColorMatrix(mat);

		// The result goes into a new bitmap of the same size and config, so the source bitmap is
		// not modified.
		Bitmap ret = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getConfig());
		Canvas canvas = new Canvas(ret);

		RectF rect = new RectF();
		rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Paint paint = new Paint();

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

		paint.setColorFilter(filter);
		// A null source rect takes the whole bitmap, and rect matches its size, so nothing is
		// scaled and the filter recolors every pixel.
		canvas.drawBitmap(bitmap, null, rect, paint);

		return ret;
	}

	// ----------onBackPressed + onActivityResult

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// CLEAR_TOP brings an existing MainActivity in the task to the top and removes any
		// activities above it, instead of stacking a second copy.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. A NullPointerException from a missing Intent, Uri or
		// extras is caught and logged, so such a result is dropped without crashing the screen.
		if (resultCode == RESULT_OK) {
			try {
				// Gallery pick and crop form a two-step chain: the picked Uri is stored and
				// cropImage starts, and its result comes back here as requestCropResult.
				if (requestCode == requestGallery) {
					imageUri = data.getData();
					Log.d("uriGallery", imageUri.toString());
					cropImage();
				} else if (requestCode == requestCropResult) {

					Bundle extras = data.getExtras();
					// The bitmap is kept in the static AppConfig.croppedImage as well as shown, so
					// other classes can read it later.
					AppConfig.croppedImage = (Bitmap) extras.get("data");
					imageView.setImageBitmap(AppConfig.croppedImage);
				} else if (requestCode == 200) {

					// Code 200 carries a drawable resource id in the "res" extra; when the extra
					// is absent the value defaults to 0.
					int res = data.getIntExtra("res", 0);
					stickerLayout.addResourceSticker(res);

					Toast.makeText(getApplicationContext(),
							"sticker..." + res, Toast.LENGTH_LONG).show();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to run before every findViewById below, or each lookup returns null.
		setContentView(R.layout.name_card);

		mainLayout = (RelativeLayout) findViewById(R.id.main_reletive);

		imageView = (ImageView) findViewById(R.id.iv_image);
		colorImage = (ImageView) findViewById(R.id.iv_color);
		textLayout = (LinearLayout) findViewById(R.id.ll_text);
		stickerPanel = (LinearLayout) findViewById(R.id.ll_sticker);

		galleryLayout = (LinearLayout) findViewById(R.id.ll_glry);
		backgroundLayout = (LinearLayout) findViewById(R.id.ll_background);
		bgColorLayout = (LinearLayout) findViewById(R.id.ll_bgcolor);
		colorChangeLayout = (LinearLayout) findViewById(R.id.ll_colorchange);
		seekColorLayout = (LinearLayout) findViewById(R.id.llSeekColor);
		// Because stickerLayout is static, the view found by the most recent onCreate is the one
		// addSticker and sticker results use. The zoom, remove and rotate icons are set here,
		// before any sticker is added.
		stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
		stickerLayout.setZoomRes(R.mipmap.ic_resize);
		stickerLayout.setRemoveRes(R.mipmap.ic_remove);
		stickerLayout.setRotateRes(R.mipmap.ic_rotate1);

		textButton = (ImageView) findViewById(R.id.iv_text);
		stickerButton = (ImageView) findViewById(R.id.iv_sticker);
		galleryButton = (ImageView) findViewById(R.id.iv_glry);
		backgroundButton = (ImageView) findViewById(R.id.iv_background);
		bgColorButton = (ImageView) findViewById(R.id.iv_bgcolor);
		doneButton = (ImageView) findViewById(R.id.btndone_text);

		bgColorScroll = (HorizontalScrollView) findViewById(R.id.backgroundcolor);
		bgColorListLayout = (LinearLayout) findViewById(R.id.llbackgroundcolor);
		backButton = (ImageButton) findViewById(R.id.backbtn);
		backButton.setOnClickListener(new BackClickListener(this));
		// Swatch 1 opens a color picker, and swatches 2 to 12 each get their own template listener
		// class; changing what a swatch does means changing its listener class.
		colorSwatch1 = (ImageView) findViewById(R.id.bgcolor1);
		colorSwatch1.setOnClickListener(new ColorPickerClickListener(this));

		colorSwatch2 = (ImageView) findViewById(R.id.bgcolor2);
		colorSwatch2.setOnClickListener(new SetTemplate1ClickListener(this));

		colorSwatch3 = (ImageView) findViewById(R.id.bgcolor3);
		colorSwatch3.setOnClickListener(new SetTemplate2ClickListener(this));

		colorSwatch4 = (ImageView) findViewById(R.id.bgcolor4);
		colorSwatch4.setOnClickListener(new SetTemplate3ClickListener(this));

		colorSwatch5 = (ImageView) findViewById(R.id.bgcolor5);
		colorSwatch5.setOnClickListener(new SetTemplate4ClickListener(this));

		colorSwatch6 = (ImageView) findViewById(R.id.bgcolor6);
		colorSwatch6.setOnClickListener(new SetTemplate5ClickListener(this));

		colorSwatch7 = (ImageView) findViewById(R.id.bgcolor7);
		colorSwatch7.setOnClickListener(new SetTemplate6ClickListener(this));

		colorSwatch8 = (ImageView) findViewById(R.id.bgcolor8);
		colorSwatch8.setOnClickListener(new SetTemplate7ClickListener(this));

		colorSwatch9 = (ImageView) findViewById(R.id.bgcolor9);
		colorSwatch9.setOnClickListener(new TemplateEightClickListener(this));

		colorSwatch10 = (ImageView) findViewById(R.id.bgcolor10);
		colorSwatch10.setOnClickListener(new TemplateTenClickListener(this));

		colorSwatch11 = (ImageView) findViewById(R.id.bgcolor11);
		colorSwatch11.setOnClickListener(new TemplateElevenClickListener(this));

		colorSwatch12 = (ImageView) findViewById(R.id.bgcolor12);
		colorSwatch12.setOnClickListener(new TemplateTwelveClickListener(this));

		backgroundGallery = (Gallery) findViewById(R.id.hlv_bg);

		textButton.setOnClickListener(new TextClickListener(this));
		// The background and sticker click listeners go on the LinearLayout panels, not on
		// backgroundButton and stickerButton, which get no listener here.
		backgroundLayout.setOnClickListener(new BackgroundClickListener(this));
		stickerPanel.setOnClickListener(new StickerClickListener(this));

		backgroundAdapter = new BackgroundAdapter(getApplicationContext(),
				backgroundRes);

		backgroundGallery.setAdapter(backgroundAdapter);
		// The spacing of 10 is in pixels between gallery items.
		backgroundGallery.setSpacing(10);
		backgroundGallery.setOnItemClickListener(new BackgroundItemClickListener(
				this));

		galleryButton.setOnClickListener(new ImagePickClickListener(this));
		bgColorButton.setOnClickListener(new BgColorClickListener(this));
		colorChangeLayout.setOnClickListener(new ColorChangeClickListener(this));

		colorSeekBar = (SeekBar) findViewById(R.id.seekBarColor);

		// setProgress(50) runs while the max is still the default 100; setMax(255) keeps that
		// progress, so the thumb starts at 50 of 255.
		colorSeekBar.setProgress(50);
		colorSeekBar.setMax(255);
		colorSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(
				this));

		doneButton.setOnClickListener(new SaveImageClickListener(this));

		// Must come before loadInterstitialAd below, which uses this field.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		interstitialAd.setAdListener(new NameCardAdCloseListener(this));
		// Requesting here gives the ad time to load before showInterstitialAd is called.
		loadInterstitialAd();
	}
}
