/*
 * A single transformable sticker view. setBitmap fits the bitmap into a given area through one
 * matrix, and defers that to onSizeChanged while no size is known. onDraw paints the bitmap
 * through the matrix and, while selected, adds a frame and handle icons at the mapped corners.
 * onTouchEvent picks a mode on ACTION_DOWN: a handle if the sticker is selected, otherwise a drag
 * on the bitmap body. Each ACTION_MOVE then edits that same matrix, so drawing, hit-testing and
 * gestures always share one transform.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker: a bitmap drawn through a matrix. While selected it shows a frame with the remove
 * (top-left), rotate (top-right) and zoom (bottom-right) handles on the corners of the bitmap.
 */
public class StickerItem extends View {
    /** Handle size used for hit-testing when an icon is missing or does not decode. */
    static final int HANDLE_SIZE = 48;
    /**
     * The gesture chosen on ACTION_DOWN is kept until ACTION_UP or ACTION_CANCEL. REMOVE never
     * outlasts the down event.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ROTATE = 3, REMOVE = 4;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap, removeIcon, zoomIcon, rotateIcon;
    /** Set while the bitmap waits for a size to be centred in. */
    private boolean centrePending;
    private int mode = NONE;
    /**
     * Previous touch position in view coordinates. Every event updates it, so each move applies
     * only the change since the last event.
     */
    private float lastX, lastY;

    public StickerItem(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    /**
     * Decodes the handle icons; an id of 0 or one that does not decode leaves that icon null.
     */
    void setIcons(int removeRes, int zoomRes, int rotateRes) {
        removeIcon = decode(removeRes);
        zoomIcon = decode(zoomRes);
        rotateIcon = decode(rotateRes);
    }

    private Bitmap decode(int res) {
        return res == 0 ? null : BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Shows the bitmap centred in a width by height area, scaled down if it is larger. Without a
     * size yet, it is centred on the first onSizeChanged.
     */
    void setBitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        // This is set before centring so that a zero size leaves it pending. centre clears it once
        // a real size has been applied.
        centrePending = true;
        centre(width, height);
        invalidate();
    }

    private void centre(int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        // Fits the whole bitmap without ever enlarging it. A 2000x500 bitmap in a 1080x600 area
        // gets min(1, 0.54, 1.2) = 0.54, while a 200x100 bitmap keeps a scale of 1.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(),
                (float) height / bitmap.getHeight()));
        // setScale resets the matrix, so any earlier drag, zoom or rotation is discarded.
        matrix.setScale(scale, scale);
        // Shifts the scaled bitmap to the middle. At 0.54, the 2000x500 bitmap becomes 1080x270
        // and shifts by (0, 165); the 200x100 bitmap shifts by (440, 250).
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2,
                (height - bitmap.getHeight() * scale) / 2);
        centrePending = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size after a deferred setBitmap centres the bitmap. Later resizes keep
        // the user's transform.
        if (centrePending) {
            centre(w, h);
        }
    }

    /**
     * The bitmap's top-left, top-right, bottom-right and bottom-left corners, mapped through the
     * matrix into this view's coordinates, as x, y pairs. The remove, rotate and zoom handles are
     * centred on the first three.
     */
    float[] corners() {
        // With a null bitmap, all four points become the matrix's image of the origin.
        float w = bitmap == null ? 0 : bitmap.getWidth(), h = bitmap == null ? 0 : bitmap.getHeight();
        float[] pts = { 0, 0, w, 0, w, h, 0, h };
        // mapPoints transforms the array in place, so every corner reflects the current scale,
        // rotation and translation.
        matrix.mapPoints(pts);
        return pts;
    }

    /** The bitmap's centre in this view's coordinates. */
    private float[] middle() {
        float[] c = corners();
        // Averages two opposite corners, top-left and bottom-right. That midpoint is the bitmap's
        // centre under any scale or rotation.
        return new float[] { (c[0] + c[4]) / 2, (c[1] + c[5]) / 2 };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!isSelected()) {
            return;
        }
        float[] c = corners();
        // Joins each corner to the next, with % 8 wrapping the last corner back to the first to
        // close the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
        }
        drawIcon(canvas, removeIcon, c[0], c[1]);
        drawIcon(canvas, rotateIcon, c[2], c[3]);
        drawIcon(canvas, zoomIcon, c[4], c[5]);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
        }
    }

    /** True if (x, y) is on the icon centred at (cx, cy). */
    private static boolean onHandle(Bitmap icon, float cx, float cy, float x, float y) {
        // The hit box is the icon's own rectangle centred on the corner; e.g. a 64x64 icon accepts
        // touches within 32 px either way.
        float hw = (icon == null ? HANDLE_SIZE : icon.getWidth()) / 2f;
        float hh = (icon == null ? HANDLE_SIZE : icon.getHeight()) / 2f;
        return Math.abs(x - cx) <= hw && Math.abs(y - cy) <= hh;
    }

    /** The handle under (x, y), zoom first so a shrunken sticker can still be enlarged. */
    private int handleAt(float x, float y) {
        float[] c = corners();
        if (onHandle(zoomIcon, c[4], c[5], x, y)) {
            return ZOOM;
        } else if (onHandle(rotateIcon, c[2], c[3], x, y)) {
            return ROTATE;
        } else if (onHandle(removeIcon, c[0], c[1], x, y)) {
            return REMOVE;
        }
        return NONE;
    }

    /** True if (x, y) is on the transformed bitmap. */
    private boolean onBody(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, the touch counts as a miss on the body.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = { x, y };
        inverse.mapPoints(p);
        // Maps the touch back into bitmap pixels, so the test follows rotation exactly instead of
        // using a bounding box.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    /**
     * Handles work only while selected. A down that misses the handles and the bitmap returns
     * false, so the sticker below gets the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (bitmap == null) {
                return false;
            }
            // An unselected sticker ignores its handles, so the first touch can only grab it by
            // its body.
            mode = isSelected() ? handleAt(x, y) : NONE;
            if (mode == REMOVE) {
                mode = NONE;
                // Removal happens on the down itself and consumes it. A sticker whose parent is
                // not a ViewGroup stays where it is.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                return true;
            }
            if (mode == NONE) {
                // Declining the down also means this view receives none of the later events in
                // that gesture.
                if (!onBody(x, y)) {
                    return false;
                }
                mode = DRAG;
            }
            // Selecting through StickerLayout also deselects the other stickers. Outside one, only
            // this view is marked.
            if (getParent() instanceof StickerLayout) {
                ((StickerLayout) getParent()).select(this);
            } else {
                setSelected(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // The centre is read before this move changes the matrix, so zoom and rotate pivot on
            // where the bitmap currently is.
            float[] c = middle();
            if (mode == DRAG) {
                // Dragging translates by the finger's movement since the previous event.
                matrix.postTranslate(x - lastX, y - lastY);
            } else if (mode == ZOOM) {
                // Zoom scales by the ratio of the finger's distances from the centre. With the
                // centre at (100,100), moving from (150,100) to (200,100) gives 100 / 50 = 2.
                float from = (float) Math.hypot(lastX - c[0], lastY - c[1]);
                float to = (float) Math.hypot(x - c[0], y - c[1]);
                // A zero distance would divide by zero or collapse the matrix, so such a move is
                // skipped.
                if (from > 0 && to > 0) {
                    matrix.postScale(to / from, to / from, c[0], c[1]);
                }
            } else if (mode == ROTATE) {
                // Rotation adds the change in angle around the centre. From (200,100) to (100,200)
                // about (100,100) goes from 0 to π/2, i.e. 90 degrees, which is clockwise on
                // screen because y grows downward.
                double from = Math.atan2(lastY - c[1], lastX - c[0]);
                double to = Math.atan2(y - c[1], x - c[0]);
                matrix.postRotate((float) Math.toDegrees(to - from), c[0], c[1]);
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mode = NONE;
            break;
        }
        // Also recorded on the down, so the first move is measured from the touch point.
        lastX = x;
        lastY = y;
        return true;
    }
}
