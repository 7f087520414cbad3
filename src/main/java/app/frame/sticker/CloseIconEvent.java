/*
 * Acts only on release, so dragging over the close handle removes nothing until the finger lifts.
 */
package app.frame.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/** Removes the current sticker. */
public final class CloseIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
