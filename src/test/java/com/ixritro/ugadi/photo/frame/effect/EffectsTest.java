/*
 * Exercises the effects screen reached by Next from a framed photo; effects() waits until that
 * screen's frame image has loaded. Panels open from toolbar buttons, and items are added by
 * clicking list rows. Sticker gestures are touch events dispatched straight to the sticker view,
 * at points computed from where a new sticker is expected: a square one third of the view's
 * shorter side, centred. The save test decodes the album JPEG and checks pixels at those same
 * points.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.frame.AppConstant;

import org.junit.Test;

import java.io.File;

public class EffectsTest extends AppTest {
    /**
     * The gallery photo's colour, under every effect.
     */
    private static final int PHOTO = Color.rgb(50, 60, 70);
    // overlay1 at half opacity over the photo
    private static final int OVERLAID = Color.rgb(152, 106, 35);
    /**
     * Expected at the left edge of the saved image once border row 1 is picked.
     */
    private static final int BORDER = Color.rgb(255, 193, 7);
    /**
     * Expected in the lower right of the sticker square after the corner taps.
     */
    private static final int TRIANGLE = Color.rgb(156, 39, 176);
    /**
     * Expected wherever the sticker from row 3 is drawn.
     */
    private static final int SQUARE = Color.rgb(139, 195, 74);

    private ThirdActivity effects() throws Exception {
        click(framedPhoto(PHOTO).findViewById(R.id.nextbtn));
        ThirdActivity third = next(ThirdActivity.class);
        ImageView frame = third.findViewById(R.id.bgframe);
        waitFor(() -> frame.getDrawable() != null);
        return third;
    }

    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // Reports whether the view consumed the event; coordinates are in the view's own space
        // because the event goes straight to it.
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void eachToolbarButtonOpensItsPanelAlone() throws Exception {
        ThirdActivity third = effects();
        int[] buttons = {R.id.overlaybtn, R.id.bordersbtn, R.id.stickersbtn};
        int[] panels = {R.id.overlayLayout, R.id.bordersLayout, R.id.stickersLayout};
        for (int open = 0; open < 3; open++) {
            click(third.findViewById(buttons[open]));
            for (int panel = 0; panel < 3; panel++) {
                assertEquals(panel == open ? View.VISIBLE : View.GONE, third.findViewById(panels[panel]).getVisibility());
            }
            // The shared flags in AppConstant must follow the panel that is shown, so only the
            // open panel's flag is true.
            assertEquals(open == 0, AppConstant.instance.isOverlayVisible());
            assertEquals(open == 1, AppConstant.instance.isBordersVisible());
            assertEquals(open == 2, AppConstant.instance.isStickersVisible());
        }
        // A second click on the open panel's button closes that panel.
        click(third.findViewById(R.id.stickersbtn));
        assertEquals(View.GONE, third.findViewById(R.id.stickersLayout).getVisibility());
        assertFalse(AppConstant.instance.isStickersVisible());
    }

    @Test
    public void layersAreSavedToTheAlbumAndShown() throws Exception {
        ThirdActivity third = effects();
        click(third.findViewById(R.id.overlaybtn));
        click(row(third, R.id.overlayRecyclerview, 0));
        ((SeekBar) third.findViewById(R.id.opacityseekbar)).setProgress(50);
        // Progress 50 must give the overlay view an alpha of 0.5.
        assertEquals(0.5f, third.findViewById(R.id.overlay).getAlpha(), 0.001f);
        click(third.findViewById(R.id.bordersbtn));
        click(row(third, R.id.bordersRecyclerview, 1));
        click(third.findViewById(R.id.stickersbtn));
        click(row(third, R.id.stickersRecyclerview, 0));
        click(row(third, R.id.stickersRecyclerview, 1));

        // Both stickers are squares a third of the frame's height across, in its middle.
        View stickers = third.findViewById(R.id.stickerview);
        // For a 300 x 180 view, size is 60, left 120, top 60 and unit 0.9375, so positions below
        // count 64 steps across the sticker.
        float size = Math.min(stickers.getWidth(), stickers.getHeight()) / 3f;
        float left = (stickers.getWidth() - size) / 2;
        float top = (stickers.getHeight() - size) / 2;
        float unit = size / 64;
        // Taps the square's top-left corner, then its top-right one; the checks after saving show
        // what each did.
        tap(stickers, left, top);
        tap(stickers, left + size, top);

        // Taken before saving, because the saved JPEG must match the view's size in pixels.
        int width = stickers.getWidth();
        int height = stickers.getHeight();
        click(third.findViewById(R.id.savebtn));
        // Unlocked again once drawn, so the stickers can still be edited.
        assertTrue(touch(stickers, MotionEvent.ACTION_DOWN, left + size / 2, top + size / 2));
        File saved = new File(AppConstant.instance.getImagePath());
        assertEquals(new File(AppConstant.instance.getAlbumPath()), saved.getParentFile());
        // Only the pattern is checked: fourteen digits, then ".jpg".
        assertTrue(saved.getName().matches("\\d{14}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(width, jpeg.getWidth());
        assertEquals(height, jpeg.getHeight());
        // A quarter of the width on the middle row lies left of the centred sticker square, so
        // only the photo and overlay show there; width / 50 lands on the border.
        assertColor(OVERLAID, jpeg.getPixel(jpeg.getWidth() / 4, jpeg.getHeight() / 2));
        assertColor(BORDER, jpeg.getPixel(jpeg.getWidth() / 50, jpeg.getHeight() / 2));
        // The circle was closed; the triangle, once in the lower left, is mirrored to the lower right.
        assertColor(OVERLAID, jpeg.getPixel((int) (left + 8 * unit), (int) (top + 40 * unit)));
        // Mirroring about the sticker's vertical centre maps step 8 of 64 to 64 - 8 = 56. The
        // check after this one looks two pixels inside the top-left corner, where the first tap
        // landed.
        assertColor(TRIANGLE, jpeg.getPixel((int) (left + 56 * unit), (int) (top + 40 * unit)));
        // No icons: the view was locked while it was drawn.
        assertColor(OVERLAID, jpeg.getPixel((int) left + 2, (int) top + 2));

        ImageView shown = next(PhotoActivity.class).findViewById(R.id.savedphoto);
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void aStickerResizesByItsHandleAndIsDraggedNoFurtherThanTheEdge() throws Exception {
        ThirdActivity third = effects();
        click(third.findViewById(R.id.stickersbtn));
        click(row(third, R.id.stickersRecyclerview, 3));
        View stickers = third.findViewById(R.id.stickerview);
        float size = Math.min(stickers.getWidth(), stickers.getHeight()) / 3f;
        float x = stickers.getWidth() / 2f;
        float y = stickers.getHeight() / 2f;
        // The scale handle, dragged from the corner to twice as far from the centre, doubles the sticker.
        assertEquals(0, drawn(stickers).getPixel((int) (x + size * 0.6f), (int) y));
        // Drags from the square's bottom-right corner to a point twice as far from the centre on
        // both axes.
        drag(stickers, x + size / 2, y + size / 2, x + size, y + size);
        assertColor(SQUARE, drawn(stickers).getPixel((int) (x + size * 0.6f), (int) y));

        drag(stickers, x, y, x + 1000, y);
        Bitmap moved = drawn(stickers);
        // The pixel half a size in from the right edge is covered, and the doubled sticker's old
        // left edge, one size left of centre, is empty. So the sticker moved right yet stays on
        // the view.
        assertColor(SQUARE, moved.getPixel(stickers.getWidth() - (int) size / 2, (int) y));
        assertEquals(0, moved.getPixel((int) x - (int) size, (int) y));
    }

    @Test
    public void theLoadedBannerRefitsTheFrame() throws Exception {
        ThirdActivity third = effects();
        int banner = third.findViewById(R.id.adView).getHeight();
        // The banner must have loaded and been laid out with a height.
        assertTrue(banner > 0);
        assertEquals(banner, third.offset);
        View frame = third.findViewById(R.id.layoutforsaving);
        // Integer arithmetic: a width of 1001 expects a height of 3003 / 5 = 600.
        assertEquals(frame.getWidth() * 3 / 5, frame.getHeight());
    }
}
