/*
 * Copies the bar's progress onto the overlay view's alpha on every change, whether the user or
 * code moved it; the touch start and stop callbacks do nothing.
 */
package app.frame;

import android.widget.SeekBar;

import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * Sets the overlay's alpha from the opacity bar: progress 35 gives 0.35.
 */
public final class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ThirdActivity activity;

    public OpacityChangeListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The divisor assumes a 0 to 100 bar: 0 hides the overlay, 100 shows it fully.
        activity.findCachedView(R.id.overlay).setAlpha(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
