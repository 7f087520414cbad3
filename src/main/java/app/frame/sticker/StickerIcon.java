/*
 * Pairs a drawable with the corner index StickerView uses to pick the icon's centre; the event is
 * attached after construction.
 */
package app.frame.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * A handle drawn at one corner of the current sticker: position 0 is top left, 1 top right, 2
 * bottom left and 3 bottom right. Touches on it go to its iconEvent.
 */
public final class StickerIcon {
    public final Drawable drawable;
    public final int position;
    /**
     * Not set by the constructor and mutable; StickerView calls it without a null check, so assign
     * it before the icon can be pressed.
     */
    public IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    /** What a handle does while it is dragged and when it is let go. */
    public interface IconEvent {
        default void onActionMove(StickerView view, MotionEvent event) {
        }

        default void onActionUp(StickerView view, MotionEvent event) {
        }
    }
}
