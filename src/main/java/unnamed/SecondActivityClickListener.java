/*
 * Handles SecondActivity's editing buttons, chosen by action, mostly by toggling the brightness
 * panel brightLayout together with AppConstant's shared flag. Action 3 shows the panel and sets
 * the flag true. Actions 0, 1, 2 and 4 hide the panel and set the flag false, so the flag and the
 * panel stay in step. Action 5 redraws the photo from the current contrast, brightness and
 * saturation seekbars.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.frame.AppConstant;

import app.model.BackgroundType;

import com.ixritro.ugadi.photo.frame.effect.BgsActivity;
import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.SecondActivity;

/**
 * Button handlers for SecondActivity, chosen by action 0 to 5. activity must be a SecondActivity.
 */
public final class SecondActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public SecondActivityClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // activity is cast to SecondActivity at each use; any other type fails with
        // ClassCastException.
        switch (this.action) {
            case 0:
                ((SecondActivity) activity).resetState();
                AppConstant.instance.setFlag(false);
                LinearLayout linearLayout = (LinearLayout) ((SecondActivity) activity).findCachedView(R.id.brightLayout);
                linearLayout.setVisibility(View.GONE);
                return;

            case 1:

                AppConstant.instance.setFlag(false);
                LinearLayout linearLayout1 = (LinearLayout) ((SecondActivity) activity).findCachedView(R.id.brightLayout);
                linearLayout1.setVisibility(View.GONE);
                // The background type is stored in shared AppConstant before BgsActivity starts.
                // The request code comes from SecondActivity, so the result can be matched there.
                AppConstant.instance.setBackgroundType(BackgroundType.BGSecond);
                ((SecondActivity) activity).startActivityForResult(new Intent((SecondActivity) activity, BgsActivity.class), SecondActivity.getBgsRequestCode((SecondActivity) activity));
                return;

            case 2:

                AppConstant.instance.setFlag(false);
                LinearLayout linearLayout2 = (LinearLayout) ((SecondActivity) activity).findCachedView(R.id.brightLayout);
                linearLayout2.setVisibility(View.GONE);
                ((SecondActivity) activity).onEffectSelected();
                return;

            case 3:

                AppConstant.instance.setFlag(true);
                LinearLayout linearLayout3 = (LinearLayout) ((SecondActivity) activity).findCachedView(R.id.brightLayout);
                linearLayout3.setVisibility(View.VISIBLE);
                return;

            case 4:

                AppConstant.instance.setFlag(false);
                LinearLayout linearLayout4 = (LinearLayout) ((SecondActivity) activity).findCachedView(R.id.brightLayout);
                linearLayout4.setVisibility(View.GONE);
                return;

            case 5:

                // prepareImage runs before the photo bitmap is read from AppConstant and before
                // the filters are applied.
                SecondActivity.prepareImage((SecondActivity) activity);
                ImageView imageView = (ImageView) ((SecondActivity) activity).findCachedView(R.id.photo);
                SecondActivity secondActivity = (SecondActivity) activity;
                Bitmap bitmap = AppConstant.instance.getPhotoBitmap();
                SeekBar seekBar = (SeekBar) ((SecondActivity) activity).findCachedView(R.id.contrastseekbar);
                // Contrast is progress divided by 25, so progress 25 gives 1.0 and 50 gives 2.0.
                float f = (float) seekBar.getProgress() / 25.0f;
                SeekBar seekBar1 = (SeekBar) ((SecondActivity) activity).findCachedView(R.id.brightseekbar);
                // Brightness is passed as the raw progress value, unscaled.
                float f2 = seekBar1.getProgress();
                SeekBar seekBar2 = (SeekBar) ((SecondActivity) activity).findCachedView(R.id.saturationseekbar);
                // Saturation is progress divided by 20, so 20 gives 1.0 and 40 gives 2.0. The
                // filtered result replaces the image in the photo view and is computed from the
                // AppConstant bitmap, not from the bitmap already displayed.
                imageView.setImageBitmap(SecondActivity.applyFilters(secondActivity, bitmap, f, f2, (float) seekBar2.getProgress() / 20.0f));
                return;
        }
        // Only an action outside 0 to 5 gets here, and throw null raises a NullPointerException.
        throw null;
    }
}
