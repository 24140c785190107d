/*
 * Extends AbstractSliderView, supplying the bar and handle drawing and taking its value from a
 * color the picker sets. value and gradientBitmap are inherited fields that setColor writes and
 * reads directly. The bar depends only on the color's RGB, while the handle combines that RGB with
 * value.
 */
package colorpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;

/**
 * Slider for alpha. The bar runs from transparent to the opaque color and the handle shows the
 * color at the slider's alpha.
 */
public class AlphaSlider extends AbstractSliderView {

    private int color = Color.WHITE;
    private final Paint barPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaSlider(Context context) {
        super(context);
    }

    /**
     * Takes the bar's color and the slider value (the color's alpha) from the color, then redraws.
     */
    public void setColor(int color) {
        this.color = color;
        // 0x80FF0000 gives value 128/255, about 0.502.
        value = Color.alpha(color) / 255f;
        // Only once sized: refreshLayout creates the bar bitmap, which needs a width.
        if (gradientBitmap != null) refreshLayout();
    }

    @Override
    protected void setValue(float value) {
        // Stores value only; color is left alone, and the picker joins the two through its own
        // alpha field.
        this.value = value;
    }

    @Override
    protected void drawBar(Canvas c) {
        // Cleared first, since the translucent bar would otherwise blend over the previous one.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The masks keep the RGB and set alpha to 0 and 255: 0x80FF0000 gives a gradient from
        // 0x00FF0000 to 0xFFFF0000.
        barPaint.setShader(new LinearGradient(0, 0, c.getWidth(), 0, color & 0x00FFFFFF, color | 0xFF000000,
                Shader.TileMode.CLAMP));
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), barPaint);
    }

    @Override
    protected void drawHandle(Canvas canvas, float x, float y) {
        handlePaint.setStyle(Paint.Style.FILL);
        // value 0.5 rounds to 128, so the alpha byte is 0x80; value 1 gives 255 shifted into the
        // top byte, a negative int that is still a valid ARGB color.
        handlePaint.setColor((Math.round(value * 255) << 24) | (color & 0x00FFFFFF));
        canvas.drawCircle(x, y, handlerRadius, handlePaint);
        // The gray outline is drawn over the fill so the handle stays visible at the transparent
        // end.
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.GRAY);
        canvas.drawCircle(x, y, handlerRadius, handlePaint);
    }
}
