/*
 * Reuses all of OverlayAdapter's binding and tap handling, supplying only four sticker drawables
 * and kind 3; the activity argument is not used.
 */
package app.frame;

import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * The stickers panel of ThirdActivity. A tap sends the sticker drawable to the shared
 * ColorSelectListener with kind 3.
 */
public final class StickersAdapter extends OverlayAdapter {
    public StickersAdapter(ThirdActivity activity, ThirdActivity.ItemListener listener) {
        super(listener, new int[]{R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4}, 3);
    }
}
