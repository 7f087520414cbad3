/*
 * Reacts to the banner finishing its load. It stores the ad view's measured height as the
 * activity's offset, has ThirdActivity recompute its layout, then asks the saving frame for a new
 * layout pass.
 */
package app.frame;

import com.google.android.gms.ads.AdListener;
import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * Once the banner has loaded, its height is taken off the frame's room and the 5:3 frame is
 * fitted again.
 */
public final class ThirdAdListener extends AdListener {
    public final ThirdActivity activity;

    public ThirdAdListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ThirdActivity.setOffset(activity, activity.findCachedView(R.id.adView).getHeight());
        ThirdActivity.refreshLayout(activity);
        activity.findCachedView(R.id.layoutforsaving).requestLayout();
    }
}
