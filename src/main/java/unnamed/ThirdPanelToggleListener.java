/*
 * Drives the overlay, borders and stickers panels of ThirdActivity, whose open state is kept both
 * as flags on the AppConstant.instance singleton and as the visibility of matching LinearLayouts.
 * Kinds 2, 3 and 4 each toggle one panel and close the other two, so at most one panel is open
 * after any toggle. Kind 1 closes all three and then calls save, and kind 0 only activates the
 * sticker view. Each flag is set together with its layout's visibility to keep the two in step,
 * and views are fetched through the activity's findCachedView.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.frame.AppConstant;

import com.ixritro.stickerview.StickerView;
import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

public final class ThirdPanelToggleListener implements View.OnClickListener {
    /**
     * Picks the panel action in onClick; values outside 0 to 4 fail.
     */
    public final int kind;

    /**
     * Cast to ThirdActivity at every use with no try around it, so a wrong type throws straight
     * out of the click.
     */
    public final Object activity;

    public ThirdPanelToggleListener(int kind, Object activity) {

        this.kind = kind;

        this.activity = activity;

    }


    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 2: {

                // The flag, not the layout's visibility, decides the toggle, so a flag out of step
                // with the view costs one extra click to put right.
                if (AppConstant.instance.isOverlayVisible()) {

                    AppConstant.instance.setOverlayVisible(false);

                    LinearLayout overlayLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.overlayLayout);

                    // 8 is View.GONE, which hides the panel and frees its space; 0 is
                    // View.VISIBLE.
                    overlayLayout.setVisibility(8);

                } else {

                    AppConstant.instance.setOverlayVisible(true);

                    LinearLayout overlayLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.overlayLayout);
                    overlayLayout.setVisibility(0);
                }

                // The other two panels are closed whatever the toggle did; with borders open, a
                // click here opens the overlay and closes borders, leaving only the overlay shown.
                AppConstant.instance.setBordersVisible(false);

                LinearLayout bordersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.bordersLayout);
                bordersLayout.setVisibility(8);

                AppConstant.instance.setStickersVisible(false);

                LinearLayout stickersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.stickersLayout);
                stickersLayout.setVisibility(8);

                break;
            }


            // kind 1 closes all three panels and clears their flags before save runs.
            case 1: {

                AppConstant.instance.setOverlayVisible(false);

                LinearLayout overlayLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.overlayLayout);
                overlayLayout.setVisibility(8);
                AppConstant.instance.setBordersVisible(false);

                LinearLayout bordersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.bordersLayout);
                bordersLayout.setVisibility(8);
                AppConstant.instance.setStickersVisible(false);
                LinearLayout stickersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.stickersLayout);
                stickersLayout.setVisibility(8);
                ((ThirdActivity) activity).save();

                break;
            }

            case 3: {
                // Same toggle as the overlay case: the borders flag decides, then overlay and
                // stickers are closed.
                if (AppConstant.instance.isBordersVisible()) {

                    AppConstant.instance.setBordersVisible(false);

                    LinearLayout bordersLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.bordersLayout);
                    bordersLayout.setVisibility(8);

                } else {
                    AppConstant.instance.setBordersVisible(true);

                    LinearLayout bordersLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.bordersLayout);
                    bordersLayout.setVisibility(0);
                }

                AppConstant.instance.setOverlayVisible(false);

                LinearLayout overlayLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.overlayLayout);
                overlayLayout.setVisibility(8);
                AppConstant.instance.setStickersVisible(false);
                LinearLayout stickersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.stickersLayout);
                stickersLayout.setVisibility(8);

                break;
            }
            case 4: {
                // Stickers toggle the same way, then borders and overlay are closed.
                if (AppConstant.instance.isStickersVisible()) {
                    AppConstant.instance.setStickersVisible(false);
                    LinearLayout stickersLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.stickersLayout);
                    stickersLayout.setVisibility(8);
                } else {
                    AppConstant.instance.setStickersVisible(true);
                    LinearLayout stickersLayout =
                            (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.stickersLayout);
                    stickersLayout.setVisibility(0);
                }
                AppConstant.instance.setBordersVisible(false);
                LinearLayout bordersLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.bordersLayout);
                bordersLayout.setVisibility(8);
                AppConstant.instance.setOverlayVisible(false);
                LinearLayout overlayLayout =
                        (LinearLayout) ((ThirdActivity) activity).findCachedView(R.id.overlayLayout);
                overlayLayout.setVisibility(8);
                break;
            }
            case 0: {

                // Only activates the sticker view; panel flags and layouts are left as they are.
                StickerView stickerView =
                        (StickerView) ((ThirdActivity) activity).findCachedView(R.id.stickerview);
                stickerView.setActive(true);
                break;
            }
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }

    }
}
