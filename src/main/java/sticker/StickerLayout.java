/*
 * Container for the card's stickers. addBitmapSticker builds a StickerItem with the stored handle
 * icon ids, fits its bitmap into the padded area, adds it covering the whole layout and selects
 * it. select and getPreview keep at most one sticker selected.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the stickers of the card, each as a full-size StickerItem child. The last added child is
 * on top and gets touches first.
 */
public class StickerLayout extends FrameLayout {
    /**
     * The ids default to 0, which leaves an icon null so that handle falls back to a HANDLE_SIZE
     * hit box.
     */
    private int zoomRes, removeRes, rotateRes;

    public StickerLayout(Context context) {
        super(context);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handle icons are read when a sticker is added, so they must be set before.
     */
    public void setZoomRes(int res) {
        zoomRes = res;
    }

    public void setRemoveRes(int res) {
        removeRes = res;
    }

    public void setRotateRes(int res) {
        rotateRes = res;
    }

    /**
     * Adds a selected sticker showing the bitmap in the middle of the layout. A null bitmap adds
     * nothing.
     */
    public void addBitmapSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        StickerItem item = new StickerItem(getContext());
        item.setIcons(removeRes, zoomRes, rotateRes);
        // Before layout, the width and height are 0, so the item centres itself on its first size
        // instead.
        item.setBitmap(bitmap, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Each item fills the layout, so it receives touches anywhere and maps them in its own
        // coordinates.
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // select runs after addView so that its loop includes the new child.
        select(item);
    }

    /**
     * Decodes the drawable id; an id that does not decode adds nothing.
     */
    public void addResourceSticker(int res) {
        addBitmapSticker(BitmapFactory.decodeResource(getResources(), res));
    }

    /**
     * Deselects every sticker, so a capture of the card shows no frame or handles.
     */
    public void getPreview() {
        select(null);
    }

    /**
     * Selects item (null for none) and deselects the other stickers.
     */
    void select(StickerItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StickerItem) {
                child.setSelected(child == item);
            }
        }
    }
}
