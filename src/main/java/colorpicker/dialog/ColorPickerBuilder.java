/*
 * Assembles a color-picker AlertDialog. The constructor builds a vertical LinearLayout holding a
 * ColorPickerView and installs it as the dialog's view. The setters forward options to the picker
 * or to the AlertDialog.Builder. build() appends the optional lightness slider, alpha slider and
 * preview row, then creates the dialog. The colors array is the shared seed: its leading run of
 * non-null entries sets the picker's initial colors, the center index, the sliders' starting color
 * and the preview swatches. setFirstColor must therefore run before build(), and each build() call
 * appends new views to the same container.
 */
package colorpicker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import colorpicker.ColorPickerView;
import colorpicker.OnColorChangedListener;
import colorpicker.OnColorTouchedListener;
import colorpicker.widget.AlphaSlider;
import colorpicker.widget.LightnessSlider;

import com.quabelio.calligraphynamecard.R;

public class ColorPickerBuilder {

    /**
     * Color picker view
     */
    private ColorPickerView colorPickerView;

    /**
     * The color picker dialog alertBuilder
     */
    private AlertDialog.Builder alertBuilder;

    /**
     * Root of the dialog's layout.
     */
    private LinearLayout container;

    /**
     * Whether to show the lightness and alpha sliders
     */
    private boolean showLightness = true;
    private boolean showAlpha = true;

    /**
     * Whether to dismiss the dialog when selecting the color.
     */
    private boolean dismissOnSelect = false;

    /**
     * Whether to show the preview palette
     */
    private boolean showPreview = false;

    /**
     * Maximum number of preview colors
     */
    private int maxPreviewCount = 1;

    /**
     * Color preview layout
     */
    private LinearLayout previewLayout;

    /**
     * Margin of the slider
     */
    private int sliderMargin = 0;

    /**
     * Color list
     */
    private Integer[] colors = new Integer[] { null, null, null, null, null };

    /**
     * lightness slider
     */
    private LightnessSlider lightnessSlider;

    /**
     * alpha slider
     */
    private AlphaSlider alphaSlider;

    /**
     * Creates a color picker builder
     * @param context context
     */
    private ColorPickerBuilder(Context context) {
        // Theme 0 makes AlertDialog.Builder take the alert dialog theme from the context's own
        // theme.
        this(context, 0);
    }

    /**
     * Creates a color picker builder based on the theme
     * @param context context
     * @param theme Theme resource
     */
    private ColorPickerBuilder(Context context, int theme) {
        // Reused as the container's left, right and bottom padding, so the sliders and preview
        // added later share the same inset.
        sliderMargin = dimenToPixels(context,R.dimen.default_slider_margin);
        // Used only as the top padding, the gap between the dialog title and the picker.
        int titleMarginBottom=dimenToPixels(context,R.dimen.default_slider_margin_btw_title);
        //create the alert builder
        alertBuilder = new AlertDialog.Builder(context,theme);

        //create the root container
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(sliderMargin,titleMarginBottom,sliderMargin,sliderMargin);

        // Height 0 with weight 1 lets the picker take all vertical space left over after the
        // fixed-height sliders and preview that build() appends below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight=1;
        //create ColorPickerView
        colorPickerView = new ColorPickerView(context);

        container.addView(colorPickerView,params);
        // The container is the dialog's view from here on, so views that build() adds to it later
        // still appear in the dialog.
        alertBuilder.setView(container);
    }

    /**
     * getDimension returns a float pixel value, and adding 0.5 before the cast rounds non-negative
     * sizes to the nearest pixel: 12.6 becomes 13 and 12.4 becomes 12.
     */
    private static int dimenToPixels(Context context,int dimen){
        return (int) (context.getResources().getDimension(dimen) + 0.5f);
    }
    /**
     * Gets the center selected color
     * @param colors The specified color
     * @return Center selected color
     */
    private int getCenterColor(Integer[] colors) {
        // Returns the color at the centre index of the leading run of non-null colors, or white
        // when that run is empty and the slot at index 0 is still null.
        Integer index = getCenterIndex(colors);
        if (index == null || colors[index] == null) return Color.WHITE;
        return colors[index];
    }

    /**
     * Creates the specified context builder
     * @param context context
     * @return Color picker dialog builder
     */
    public static ColorPickerBuilder create(Context context) {
        return new ColorPickerBuilder(context);
    }

    /**
     * Reads the picker's current selection and its full color list at the moment of the call and
     * passes both, with the dialog, to the listener, which must be non-null.
     */
    void notifyColorSelected(DialogInterface dialog, OnColorSelectedListener listener) {
        int selectedColor = colorPickerView.getSelectedColor();
        Integer[] colors = colorPickerView.getAllColors();
        listener.onColorSelected(dialog, selectedColor, colors);
    }

    /**
     * Returns the middle of the leading non-null run as runLength / 2 in integer division, and the
     * loop stops at the first null. For {red, green, blue, null, null} it visits i = 0, 1, 2 and
     * ends with (2 + 1) / 2 = 1. A run of one gives 0, and an all-null array keeps the initial 0,
     * so the result is never null.
     */
    private Integer getCenterIndex(Integer[] colors) {
        Integer index = 0;
        for (int i = 0; i < colors.length && colors[i] != null; i++) {
            index = (i + 1) / 2;
        }
        return index;
    }


    public AlertDialog build() {
        Context context = alertBuilder.getContext();

        // Seeds the picker before any slider is attached, with the same center index that the
        // slider colors and the preview use.
        colorPickerView.setInitialColors(colors, getCenterIndex(colors));

        if (showLightness) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dimenToPixels(context,R.dimen.default_slider_height));

            lightnessSlider = new LightnessSlider(context);
            lightnessSlider.setLayoutParams(params);
            container.addView(lightnessSlider);
            // Linking the slider lets the picker drive it. Its starting color is the center color,
            // which is white while colors[0] is still null.
            colorPickerView.setLightnessSlider(lightnessSlider);
            lightnessSlider.setColor(getCenterColor(colors));

        }

        if (showAlpha) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dimenToPixels(context,R.dimen.default_slider_height));
            alphaSlider = new AlphaSlider(context);
            alphaSlider.setLayoutParams(params);
            container.addView(alphaSlider);
            colorPickerView.setAlphaSlider(alphaSlider);
            // Linked the same way as the lightness slider and added after it, so alpha sits below
            // lightness.
            alphaSlider.setColor(getCenterColor(colors));
        }


        if (showPreview) {
            //创建颜色preview布局
            previewLayout = (LinearLayout) View.inflate(context,R.layout.color_preview,null);
            // The row stays hidden while its swatches are inflated and is made visible once they
            // are added.
            previewLayout.setVisibility(View.GONE);
            container.addView(previewLayout);
            if (colors.length == 0) {
                ImageView colorSelectorView = (ImageView) View.inflate(context,R.layout.color_selector,null);
                Drawable colorDrawable = new ColorDrawable(Color.WHITE);
                colorSelectorView.setImageDrawable(colorDrawable);
            } else {
                int i = 0;
                // Stops at the array end, at maxPreviewCount swatches or at the first null,
                // whichever comes first. With the default count of 1 this gives one swatch after
                // setFirstColor and none otherwise.
                while (i < colors.length && i < maxPreviewCount && colors[i] != null) {
                    LinearLayout layout = (LinearLayout) View.inflate(context,R.layout.color_selector,null);
                    ImageView colorSelectorView = (ImageView) layout.findViewById(R.id.image_preview);
                    Drawable colorDrawable = new ColorDrawable(colors[i]);
                    colorSelectorView.setImageDrawable(colorDrawable);
                    previewLayout.addView(layout);
                    i++;
                }
            }
            previewLayout.setVisibility(View.VISIBLE);
            // Hands the preview row to the picker together with the same center index used for
            // setInitialColors.
            colorPickerView.setColorPreview(previewLayout,getCenterIndex(colors));
        }
        // The created dialog includes any buttons set through the setters, since they went to the
        // same builder.
        return alertBuilder.create();
    }

    public ColorPickerBuilder setDensity(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerBuilder setRenderer(ColorPickerView.ColorPickerRenderer renderer) {
        // RendererFactory turns the renderer enum into a renderer object before the picker
        // receives it.
        colorPickerView.setRenderer(RendererFactory.create(renderer));
        return this;
    }

    public ColorPickerBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        colorPickerView.setOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerBuilder setOnColorTouchedListener(OnColorTouchedListener listener) {
        colorPickerView.setOnColorTouchedListener(listener);
        return this;
    }

    public ColorPickerBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        alertBuilder.setPositiveButton(text,listener);
        return this;
    }

    public ColorPickerBuilder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        alertBuilder.setNegativeButton(text,listener);
        return this;
    }

    public ColorPickerBuilder setPositiveButtonWithCallback(CharSequence text, final OnColorSelectedListener listener) {

        // The color callback is wrapped in a PositiveButtonListener that also holds this builder.
        alertBuilder.setPositiveButton(text, new PositiveButtonListener(this, listener));
        return this;
    }

    public ColorPickerBuilder setDismissOnSelect(boolean dismissOnSelect) {
        this.dismissOnSelect = dismissOnSelect;
        return this;
    }
    public ColorPickerBuilder setFirstColor(int color) {
        // Only slot 0 is written, so the run length is 1 and the center index 0. This color
        // becomes the initial color, the slider color and the single preview swatch.
        colors[0] = color;
        return this;
    }
    public ColorPickerBuilder setEditTextColor(int color) {
        colorPickerView.setColorEditTextColor(color);
        return this;
    }
}
