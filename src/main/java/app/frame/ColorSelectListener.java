/*
 * Routes a drawable id to one of three views in ThirdActivity by kind; any kind other than 1 or 2
 * takes the sticker branch.
 */
package app.frame;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixritro.stickerview.StickerView;
import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * The listener that ThirdActivity shares with its overlay, border and sticker adapters. kind 1
 * shows an overlay, kind 2 a border (the transparent drawable clears it) and kind 3 adds a
 * sticker.
 */
public final class ColorSelectListener implements ThirdActivity.ItemListener {
    public final ThirdActivity activity;

    public ColorSelectListener(ThirdActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int drawable, int kind) {
        try {
            // Overlay and border are single ImageViews, so each choice replaces the last; stickers
            // pile up instead, one per tap.
            if (kind == 1) {
                ((ImageView) activity.findCachedView(R.id.overlay)).setImageResource(drawable);
            } else if (kind == 2) {
                ((ImageView) activity.findCachedView(R.id.border)).setImageResource(drawable);
            } else {
                ((StickerView) activity.findCachedView(R.id.stickerview)).addSticker(ContextCompat.getDrawable(activity, drawable));
            }
        } catch (Exception e) {
            // A failed cast or view lookup is logged here instead of escaping the tap handler.
            new ErrorReportTask().execute("ThirdActivity - itemSelected", e.getLocalizedMessage());
        }
    }
}
