/*
 * Extends AbstractSliderView the way AlphaSlider does, but its value is the HSV value of the color
 * the picker sets. setColor derives value from the color, the bar shows the color's hue and
 * saturation from dark to full brightness, and the handle shows them at the current value. The
 * shared hsv array is refilled from color in each draw method before it is used.
 */
package colorpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Slider for lightness (HSV value). The bar runs from black to the color at full lightness and the
 * handle shows the color at the slider's value.
 */
public class LightnessSlider extends AbstractSliderView {

    private int color = Color.WHITE;
    private final Paint barPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    public LightnessSlider(Context context) {
        super(context);
    }

    /**
     * Takes the bar's hue and saturation and the slider value from the color, then redraws.
     */
    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        // 0xFF808080 gives hsv[2] = 128/255, about 0.502.
        value = hsv[2];
        // Only once sized: refreshLayout creates the bar bitmap, which needs a width.
        if (gradientBitmap != null) refreshLayout();
    }

    @Override
    protected void setValue(float value) {
        this.value = value;
    }

    @Override
    protected void drawBar(Canvas c) {
        // Recomputed from color because drawHandle overwrites hsv[2] in the same scratch array.
        Color.colorToHSV(color, hsv);
        // Forcing value 1 fixes the bar's right end at full brightness whatever the current value:
        // dark red 0xFF800000 ends at 0xFFFF0000.
        hsv[2] = 1f;
        barPaint.setShader(new LinearGradient(0, 0, c.getWidth(), 0, Color.BLACK, Color.HSVToColor(hsv),
                Shader.TileMode.CLAMP));
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), barPaint);
    }

    @Override
    protected void drawHandle(Canvas canvas, float x, float y) {
        Color.colorToHSV(color, hsv);
        // Between setColor calls, value can differ from color's own brightness, and the handle
        // follows value.
        hsv[2] = value;
        handlePaint.setStyle(Paint.Style.FILL);
        // HSVToColor without an alpha argument gives an opaque handle, so color's alpha does not
        // show here.
        handlePaint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(x, y, handlerRadius, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.GRAY);
        canvas.drawCircle(x, y, handlerRadius, handlePaint);
    }
}
