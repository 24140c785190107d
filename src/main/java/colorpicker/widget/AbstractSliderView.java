package colorpicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.quabelio.calligraphynamecard.R;

/**
 * Base class for a horizontal slider. The bar is drawn once into gradientBitmap. Each frame draws
 * it plus the handle into overlayBitmap, which is then copied onto the view.
 */
public abstract class AbstractSliderView extends View {

    /**
     * Canvas and bitmap holding the slider bar.
     */
    protected Canvas gradientCanvas;
    protected Bitmap gradientBitmap;
    /**
     * Bitmap used to overlay.
     */
    protected Canvas overlayCanvas;
    protected Bitmap overlayBitmap;

    /**
     * Slider bar height, set from dimension resources.
     */
    protected int barHeight = 5;

    /**
     * Slider bar inset, equal to handlerRadius.
     */
    protected int barInset;

    /**
     * Pointer radius, set from dimension resources.
     */
    protected int handlerRadius = 20;

    /**
     * Slider value , range for 0.0f to 1.0f .
     */
    protected float value = 1f;

    /**
     * Value changed listener.
     */
    protected OnValueChangedListener valueListener;


    public AbstractSliderView(Context context) {
        super(context);
    }


    /**
     * Converts resource dimension to physical int
     * @param dimen Dimension resource id
     * @return Number of pixels
     */
    protected int dimenToPixels(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }

    /**
     * Initialize bitmap.
     */
    protected void initBitmaps() {
        int width = getWidth();
        int height = getHeight();

        // The bar is narrower than the view by barInset on each side, so the handle circle stays
        // inside the view at both ends. The view must be wider than 2 * barInset, or createBitmap
        // throws.
        gradientBitmap = Bitmap.createBitmap(width - barInset * 2, barHeight,
                Bitmap.Config.ARGB_8888);
        gradientCanvas = new Canvas(gradientBitmap);

        // The overlay is reused unless the view size differs from it, and the old bitmap is
        // recycled before it is replaced.
        if(overlayBitmap == null || overlayBitmap.getWidth() != width || overlayBitmap.getHeight() != height) {
            if(overlayBitmap != null) {
                overlayBitmap.recycle();
            }
            overlayBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
        }
    }

    /**
     * Sets the slider pointer value, range for [0.0f-1.0f]
     * @param value slider value , range for [0.0f-1.0f]
     */
    protected abstract void setValue(float value);

    /**
     * Draw slider bar.
     * @param c Canvas object used to paint bar .
     */
    protected abstract void drawBar(Canvas c);

    /**
     * Draw pointer.
     * @param canvas Canvas
     * @param x pointer's center x
     * @param y pointer's center y
     */
    protected abstract void drawHandle(Canvas canvas, float x, float y);


    /**
     * Dimensions are re-read on every call. The bitmaps are created on the first call and again
     * whenever the view's width no longer matches the bar's or its height the overlay's.
     */
    protected void refreshLayout() {
        handlerRadius = dimenToPixels(R.dimen.default_slider_handler_radius);
        barHeight=dimenToPixels(R.dimen.default_slider_bar_height);
        barInset=handlerRadius;

        if(gradientBitmap==null || gradientBitmap.getWidth() != getWidth() - barInset * 2
                || overlayBitmap.getHeight() != getHeight()){
            initBitmaps();
        }

        drawBar(gradientCanvas);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until onSizeChanged has created the bitmaps.
        if(gradientBitmap == null || overlayCanvas == null) {
            return;
        }

        //clear overlay canvas
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        // The bar is placed barInset from the left and centred vertically.
        overlayCanvas.drawBitmap(gradientBitmap,barInset,(getHeight() - gradientBitmap.getHeight()) / 2,null);

        // Maps value 0..1 to x from handlerRadius to width - handlerRadius. For example width 200,
        // radius 20 and value 0.5 give 20 + 0.5 * 160 = 100.
        drawHandle(overlayCanvas, handlerRadius + value * (getWidth() - handlerRadius * 2), getHeight() / 2.0f);

        canvas.drawBitmap(overlayBitmap, 0, 0, null);

    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The dimensions set in the xml, or the full screen.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;
        switch (widthMode) {
            case MeasureSpec.AT_MOST://wrap_content
            case MeasureSpec.EXACTLY://精确值和match_parent
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED: //未设置大小，一般用在系统内部
                width = widthMeasureSpec;
                break;
            default:
                break;
        }


        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;

        switch (heightMode) {
            case MeasureSpec.AT_MOST: //wrap_content
            case MeasureSpec.EXACTLY://精确尺寸和match_parent
                height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED://未设置大小，一般用在系统内部
                height = heightMeasureSpec;
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }


    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //refresh layout
        refreshLayout();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (gradientBitmap == null) return true;
                // Converts touch x to a fraction of the bar, measured from the bar's start. With
                // inset 20 and bar width 160, x 100 gives 0.5 and x 10 is clamped to 0.
                value = (event.getX() - barInset) / gradientBitmap.getWidth();
                value = Math.max(Math.min(value, 1f), 0f);
                setValue(value);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The slider moves on every drag event, but the listener is notified only when the
                // finger lifts.
                setValue(value);
                if (valueListener != null) valueListener.onValueChanged(value);
                invalidate();
                return true;

        }
        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnValueChangedListener(OnValueChangedListener valueListener) {
        this.valueListener = valueListener;
    }
}
