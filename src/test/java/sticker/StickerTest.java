/*
 * Robolectric tests of StickerLayout inside a fresh NameCard editor: a sticker picked from
 * StickerSelectorListActivity is moved, zoomed, turned and deleted by dragging, and selection
 * follows which sticker a touch hits. The drag helper first drains the main looper so added
 * stickers are laid out, then sends DOWN, MOVE and UP at one timestamp. StickerItem.corners()
 * gives x,y pairs: (c[0],c[1]) and (c[2],c[3]) bound the top edge, (c[4],c[5]) is diagonal to
 * (c[0],c[1]), and the tests touch the handles at those points.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.quabelio.calligraphynamecard.NameCard;
import com.quabelio.calligraphynamecard.R;
import com.quabelio.calligraphynamecard.StickerSelectorListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 7, the editor's stickers, and the handle rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private NameCard card;
    private StickerLayout layout;

    @Before
    public void openEditor() {
        card = Robolectric.buildActivity(NameCard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layout = card.findViewById(R.id.sticker_layout);
    }

    /** Lays out what was added, as a frame does before the user touches, then drags. */
    private void drag(float x, float y, float toX, float toY) {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The edge length is unchanged by moving or turning the sticker, so it measures scale alone.
     */
    private static float topEdgeLength(float[] c) {
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
    }

    @Test
    public void pickedStickerLandsAndMovesZoomsRotatesAndGoes() {
        card.findViewById(R.id.ll_sticker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        StickerSelectorListActivity grid = Robolectric.buildActivity(StickerSelectorListActivity.class, pick.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView stickers = grid.findViewById(R.id.gv);
        // Clicking grid item 1 must finish the grid with a result, which is then handed back to
        // the editor as its activity result.
        stickers.performItemClick(stickers.getChildAt(1), 1, 1);
        assertTrue(grid.isFinishing());
        shadowOf(card).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        StickerItem item = (StickerItem) layout.getChildAt(0);
        assertTrue(item.isSelected());
        float[] c = item.corners();
        // A new sticker is selected and centred horizontally, within one pixel.
        assertEquals(layout.getWidth() / 2f, (c[0] + c[4]) / 2, 1f);

        drag((c[0] + c[4]) / 2, (c[1] + c[5]) / 2, (c[0] + c[4]) / 2 + 30, (c[1] + c[5]) / 2 + 20);
        float[] moved = item.corners();
        // Dragging from the centre moves every corner by the same (30, 20).
        assertEquals(c[0] + 30, moved[0], 0.01f);
        assertEquals(c[1] + 20, moved[1], 0.01f);

        float centreX = (moved[0] + moved[4]) / 2, centreY = (moved[1] + moved[5]) / 2;
        // Dragging the (c[4],c[5]) handle to 1.5 times its distance from the centre must scale the
        // top edge by 1.5, to within half a pixel.
        drag(moved[4], moved[5], centreX + (moved[4] - centreX) * 1.5f, centreY + (moved[5] - centreY) * 1.5f);
        float[] zoomed = item.corners();
        assertEquals(topEdgeLength(moved) * 1.5f, topEdgeLength(zoomed), 0.5f);

        // The target is the (c[2],c[3]) handle turned 90 degrees about the centre: an offset of
        // (dx, dy) becomes (-dy, dx), so (10, -10) goes to (10, 10), and the top edge then points
        // straight down the screen.
        drag(zoomed[2], zoomed[3], centreX + (centreY - zoomed[3]), centreY + (zoomed[2] - centreX));
        float[] turned = item.corners();
        assertEquals(90, Math.toDegrees(Math.atan2(turned[3] - turned[1], turned[2] - turned[0])), 0.5);

        // A tap on the (c[0],c[1]) handle with no movement removes the sticker.
        drag(turned[0], turned[1], turned[0], turned[1]);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void touchOutsideTheTopStickerSelectsTheOneBelow() {
        layout.addResourceSticker(R.drawable.s3);
        layout.addResourceSticker(R.drawable.c1);
        StickerItem below = (StickerItem) layout.getChildAt(0), top = (StickerItem) layout.getChildAt(1);
        float[] c = below.corners();
        float centreX = (c[0] + c[4]) / 2, centreY = (c[1] + c[5]) / 2;
        // The sticker added last sits on top and is the one dragged, moving it 100 px right so
        // that the next touch falls outside it.
        drag(centreX, centreY, centreX + 100, centreY);
        float[] t = top.corners();
        drag(centreX - 20, centreY + 20, centreX, centreY);
        assertTrue(below.isSelected());
        assertFalse(top.isSelected());
        assertEquals(t[0], top.corners()[0], 0.01f);
        // The second drag moves only the sticker below, by +20 in x; the top one keeps its corner.
        assertEquals(c[0] + 20, below.corners()[0], 0.01f);
    }

    @Test
    public void handlesActOnlyOnTheSelectedSticker() {
        layout.addResourceSticker(R.drawable.s3);
        StickerItem item = (StickerItem) layout.getChildAt(0);
        // getPreview() leaves the sticker unselected, as the next assertion checks.
        layout.getPreview();
        assertFalse(item.isSelected());
        float[] c = item.corners();
        // A tap on the delete-handle corner of an unselected sticker must select it and not remove
        // it.
        drag(c[0], c[1], c[0], c[1]);
        assertEquals(1, layout.getChildCount());
        assertTrue(item.isSelected());
    }
}
