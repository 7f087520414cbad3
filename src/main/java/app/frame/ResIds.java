package app.frame;

import com.ixritro.ugadi.photo.frame.effect.R;

/**
 * View ids of the layouts, read as ResIds.x.
 */
public final class ResIds {
    public static final int adView = R.id.adView;
    public static final int albumRecyclerview = R.id.albumRecyclerview;
    public static final int bgframe = R.id.bgframe;
    public static final int bgsRecyclerView = R.id.bgsRecyclerView;
    public static final int bordersLayout = R.id.bordersLayout;
    public static final int bordersRecyclerview = R.id.bordersRecyclerview;
    public static final int bordersbtn = R.id.bordersbtn;
    public static final int brightLayout = R.id.brightLayout;
    public static final int brightseekbar = R.id.brightseekbar;
    public static final int buttonslayout = R.id.buttonslayout;
    public static final int contrastseekbar = R.id.contrastseekbar;
    public static final int layoutforsaving = R.id.layoutforsaving;
    public static final int opacityseekbar = R.id.opacityseekbar;
    public static final int overlay = R.id.overlay;
    public static final int overlayLayout = R.id.overlayLayout;
    public static final int overlayRecyclerview = R.id.overlayRecyclerview;
    public static final int overlaybtn = R.id.overlaybtn;
    public static final int photo = R.id.photo;
    public static final int saturationseekbar = R.id.saturationseekbar;
    public static final int savebtn = R.id.savebtn;
    public static final int stickersLayout = R.id.stickersLayout;
    public static final int stickersRecyclerview = R.id.stickersRecyclerview;
    public static final int stickersbtn = R.id.stickersbtn;
    public static final int stickerview = R.id.stickerview;
    public static final int submit = R.id.submit;
}
