/*
 * Acts on every move and does nothing on release; the view's last touch point serves as the
 * previous finger position.
 */
package app.frame.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/** Resizes and turns the current sticker about its centre as the handle is dragged. */
public final class ScaleIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
