/*
 * Acts only on release; each tap mirrors again, so two taps restore the sticker's first
 * orientation.
 */
package app.frame.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/** Mirrors the current sticker left to right. */
public final class FlipIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
