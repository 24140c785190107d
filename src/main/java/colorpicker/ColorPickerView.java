/*
 * Shows a square color wheel whose circles FlowerColorWheelRenderer lays out, draws and hit-tests,
 * and keeps the chosen color as hsv plus a separate alpha. A touch goes through pick, which copies
 * the nearest circle's hue and saturation into hsv. The slider listeners write hsv[2] or alpha
 * instead. Every change ends in updateColor, which rebuilds color, repaints the preview swatch and
 * invalidates, so onDraw always renders the same hsv and alpha that color was built from.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import colorpicker.widget.AlphaSlider;
import colorpicker.widget.LightnessSlider;
import colorpicker.widget.OnValueChangedListener;

import com.quabelio.calligraphynamecard.R;

/**
 * A square wheel of color circles. A touch takes the hue and saturation of the nearest circle; the
 * lightness and alpha sliders set the rest, and the whole wheel is drawn at their values.
 */
public class ColorPickerView extends View {

    /**
     * Wheel layouts. The flower is the only one.
     */
    public enum ColorPickerRenderer { FLOWER }

    /**
     * The renderer caches its layout by size and density, so calling layout from both pick and
     * onDraw rebuilds the circles only when one of those changed.
     */
    private FlowerColorWheelRenderer renderer = new FlowerColorWheelRenderer();

    /**
     * Number of rings on the wheel, counting the centre circle.
     */
    private int density = 10;

    /**
     * Current hue, saturation and lightness (HSV value), and alpha from 0 to 1.
     */
    private final float[] hsv = new float[] { 0f, 0f, 1f };
    /**
     * Kept apart from hsv because Color.HSVToColor takes alpha as its own argument; updateColor
     * joins them, so alpha 0.5 becomes the byte 128.
     */
    private float alpha = 1f;

    /**
     * Current color with lightness and alpha applied. It holds the initial color exactly until the
     * wheel or a slider changes it.
     */
    private int color = Color.WHITE;

    /**
     * Initial colors and the slot the current color belongs to.
     */
    private Integer[] colors = new Integer[] { null };
    /**
     * colorSelection indexes both colors and the preview row's children; an out-of-range value
     * makes updatePreview and getAllColors skip the slot instead of throwing.
     */
    private int colorSelection = 0;

    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private LinearLayout colorPreview;
    private OnColorChangedListener colorChangedListener;
    private OnColorTouchedListener colorTouchedListener;

    /**
     * Stored only; this picker shows no edit text.
     */
    private int colorEditTextColor;

    /**
     * Ring drawn around the current hue and saturation.
     */
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction from screen density: at density 2 the ring has radius 16 px and stroke
     * 4 px.
     */
    private final float markRadius;

    public ColorPickerView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * dp);
        markRadius = 8 * dp;
    }

    public void setRenderer(FlowerColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /**
     * Values below 2 still give one ring, since the renderer uses max(density - 1, 1); a changed
     * density makes the next layout call rebuild the circles.
     */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /**
     * Starts on colors[selectedIndex], taking hue, saturation, lightness and alpha from it. A null
     * or missing color starts on white.
     */
    public void setInitialColors(Integer[] colors, int selectedIndex) {
        this.colors = colors;
        colorSelection = selectedIndex;
        // The range check turns an index of -1 or past the end into white instead of an exception;
        // colors itself must not be null, since its length is read.
        Integer initial = selectedIndex >= 0 && selectedIndex < colors.length ? colors[selectedIndex] : null;
        color = initial == null ? Color.WHITE : initial;
        // colorToHSV ignores alpha, so alpha is read separately: 0x80FF0000 gives hsv {0, 1, 1}
        // and alpha 128/255, about 0.502.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        updatePreview();
        invalidate();
    }

    /**
     * Redraws at the slider's lightness when its finger lifts. The alpha bar follows the new color.
     */
    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // Only lightness changes; hue and saturation stay as the last touch or initial
                // color left them.
                hsv[2] = value;
                updateColor();
                // The alpha bar's colors come from color's RGB, which lightness just changed; its
                // value is reset from color's alpha, which equals the current alpha.
                if (alphaSlider != null) alphaSlider.setColor(color);
                notifyColorChanged();
            }
        });
    }

    /**
     * Redraws at the slider's alpha when its finger lifts.
     */
    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The lightness slider is not refreshed, because its bar and handle come from hue,
                // saturation and value, which alpha does not change.
                alpha = value;
                updateColor();
                notifyColorChanged();
            }
        });
    }

    /**
     * The swatch at selectedIndex in the preview row shows the current color from now on.
     */
    public void setColorPreview(LinearLayout colorPreview, Integer selectedIndex) {
        this.colorPreview = colorPreview;
        // A null index keeps the selection set by setInitialColors, so this call may come before
        // or after that one; both end in updatePreview.
        if (selectedIndex != null) colorSelection = selectedIndex;
        updatePreview();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setOnColorTouchedListener(OnColorTouchedListener listener) {
        colorTouchedListener = listener;
    }

    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
    }

    public int getSelectedColor() {
        return color;
    }

    /**
     * The initial colors with the selected slot replaced by the current color.
     */
    public Integer[] getAllColors() {
        // clone copies the array, so writing the current color into the selected slot leaves the
        // array given to setInitialColors unchanged.
        Integer[] all = colors.clone();
        if (colorSelection >= 0 && colorSelection < all.length) all[colorSelection] = color;
        return all;
    }

    /**
     * Recomputes the color from hsv and alpha, shows it in the preview and redraws.
     */
    private void updateColor() {
        // Math.round maps alpha 1 to 255 and 0.5 to 128.
        color = Color.HSVToColor(Math.round(alpha * 255), hsv);
        updatePreview();
        invalidate();
    }

    private void updatePreview() {
        // The preview is optional, and the index check covers a row with fewer children than
        // colorSelection.
        if (colorPreview == null || colorSelection < 0 || colorSelection >= colorPreview.getChildCount()) return;
        ImageView image = (ImageView) colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
        if (image != null) image.setImageDrawable(new ColorDrawable(color));
    }

    private void notifyColorChanged() {
        if (colorChangedListener != null) colorChangedListener.onColorChanged(color);
    }

    /**
     * Takes the hue and saturation of the circle nearest (x, y). Returns false, changing nothing,
     * when the view has no size and so no circles.
     */
    private boolean pick(float x, float y) {
        // Layout comes first because a touch can arrive after a resize or a density change and
        // before the next draw.
        renderer.layout(getWidth(), getHeight(), density);
        float[] nearest = renderer.findNearest(x, y);
        // findNearest is null only when there are no circles, which happens only for a zero width
        // or height.
        if (nearest == null) return false;
        hsv[0] = nearest[0];
        hsv[1] = nearest[1];
        updateColor();
        return true;
    }

    /**
     * Reports onColorTouched while the finger is down or moving, and onColorChanged when it lifts,
     * after the sliders have taken the new color.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Each down and move event reports a color, but the sliders are only synced when
                // the finger lifts.
                if (pick(event.getX(), event.getY()) && colorTouchedListener != null)
                    colorTouchedListener.onColorTouched(color);
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point is picked again, so the final color is the circle under the
                // finger where it lifted; the lightness slider keeps its value, since hsv[2] is
                // unchanged.
                if (pick(event.getX(), event.getY())) {
                    if (lightnessSlider != null) lightnessSlider.setColor(color);
                    if (alphaSlider != null) alphaSlider.setColor(color);
                    notifyColorChanged();
                }
                return true;
        }
        // Other actions such as ACTION_CANCEL fall through to View, so the color from the last
        // move stays but onColorChanged is not called.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the view square: the smaller given side, or the other side when one is unspecified.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified side takes the other side's size: width EXACTLY 600 and height
        // UNSPECIFIED gives 600 by 600.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without this guard there would be no circles and pointOf would use a centre left over
        // from an earlier size.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        renderer.layout(getWidth(), getHeight(), density);
        renderer.draw(canvas, hsv[2], alpha);
        // pointOf maps saturation s to distance s times wheelRadius, which is exactly ring i's
        // distance i times step when s = i / rings, so a picked color's mark lands on its circle's
        // centre.
        float[] point = renderer.pointOf(hsv[0], hsv[1]);
        markPaint.setColor(Color.BLACK);
        canvas.drawCircle(point[0], point[1], markRadius, markPaint);
        markPaint.setColor(Color.WHITE);
        // A black ring and a white ring one stroke inside it keep the mark visible on both light
        // and dark circles.
        canvas.drawCircle(point[0], point[1], markRadius - markPaint.getStrokeWidth(), markPaint);
    }
}
