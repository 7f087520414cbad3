/*
 * Landscape screen that shows the chosen photo in a 5:3 frame with an overlay, borders and movable
 * stickers, and renders that frame to a JPEG. onCreate loads the image, sizes the button column
 * and buttons from the screen height, wires five click listeners and three picker lists that share
 * one listener, and sets the starting overlay opacity. onResume then forces landscape and sizes
 * the frame. Sizing reads screen metrics from the shared AppConstant instance and subtracts
 * offset, which outside code sets through the static setOffset and reapplies through
 * refreshLayout. The lifecycle, sizing, sticker and save methods catch any exception and hand a
 * location tag and its message to ErrorReportTask instead of throwing.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.AppConstant;
import app.frame.ColorAdapter;
import app.frame.ErrorReportTask;
import app.frame.OpacityChangeListener;
import app.frame.OverlayAdapter;
import app.frame.StickersAdapter;
import app.frame.ThirdAdListener;
import app.frame.ColorSelectListener;
import app.frame.sticker.CloseIconEvent;
import app.frame.sticker.FlipIconEvent;
import app.frame.sticker.ScaleIconEvent;
import app.frame.sticker.StickerIcon;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixritro.stickerview.StickerView;

import unnamed.ThirdPanelToggleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public final class ThirdActivity extends AppCompatActivity {
    /**
     * Lazily created by findCachedView; maps view ids to the views found for them.
     */
    public HashMap viewCache;

    /**
     * Attaches three corner icons to the sticker view, each paired with its event object, then
     * unlocks the view so stickers can be edited and sets it constrained; onCreate calls it after
     * setContentView, since the sticker view must exist by then.
     */
    public final void setStickerIcons() {
        try {
            StickerIcon closeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
            closeIcon.iconEvent = new CloseIconEvent();
            StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.iconEvent = new ScaleIconEvent();
            StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.iconEvent = new FlipIconEvent();
            StickerView stickerView = (StickerView) findCachedView(R.id.stickerview);
            stickerView.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, scaleIcon, flipIcon}));
            StickerView stickerView2 = (StickerView) findCachedView(R.id.stickerview);
            stickerView2.setLocked(false);
            StickerView stickerView3 = (StickerView) findCachedView(R.id.stickerview);
            stickerView3.setConstrained(true);
        } catch (Exception e) {
            // The report gets a two-element array: a tag naming the method, and the exception's
            // localized message, which can be null.
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] args = new String[2];
            args[0] = "EffectsActivity - settingStickerIcons";
            String localizedMessage = e.getLocalizedMessage();
            args[1] = localizedMessage;
            errorReportTask.execute(args);
        }
    }

    /**
     * Static setter so outside callers can change the offset; it has no effect on screen until
     * setLayoutParams runs again, through refreshLayout or onResume.
     */
    public static final void setOffset(ThirdActivity thirdActivity, int i) {
        thirdActivity.offset = i;
    }

    /**
     * Renders the frame to a bitmap, writes it as a JPEG under the album path, stores that path in
     * AppConstant, asks for a media scan and opens PhotoActivity; a failure at any step is
     * reported and the later steps are skipped.
     */
    public final void save() {
        try {
            FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.layoutforsaving);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.layoutforsaving);
            // Width is set to 5/3 of the measured height, e.g. a frame 600 px high gets 1000 px
            // wide.
            layoutParams.width = (int) ((frameLayout2.getMeasuredHeight() * 5) / 3.0f);
            StickerView stickerView = (StickerView) findCachedView(R.id.stickerview);
            // Stickers are locked while the frame is drawn, so no icons reach the saved image.
            stickerView.setLocked(true);
            StickerView stickerView2 = (StickerView) findCachedView(R.id.stickerview);
            stickerView2.setConstrained(true);
            // The bitmap takes the frame's laid-out size; a frame with zero width or height makes
            // createBitmap throw, which lands in the catch below.
            Bitmap createBitmap = Bitmap.createBitmap(((FrameLayout) findCachedView(R.id.layoutforsaving)).getWidth(), ((FrameLayout) findCachedView(R.id.layoutforsaving)).getHeight(), Bitmap.Config.ARGB_8888);
            ((FrameLayout) findCachedView(R.id.layoutforsaving)).draw(new Canvas(createBitmap));
            // Unlocks again through the first reference, so editing can continue after the image
            // is captured.
            stickerView.setLocked(false);
            AppConstant.Companion instance = AppConstant.instance;
            // The file name is a 14-digit local timestamp to the second; this replaces the image
            // path that onCreate loaded into the background.
            instance.setImagePath(AppConstant.instance.getAlbumPath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            File file = new File(AppConstant.instance.getImagePath());
            // try-with-resources closes the stream even if compress throws; JPEG quality is 75 out
            // of 100.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                fileOutputStream.flush();
            }
            // Let the media scanner pick up the new image
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + new File(AppConstant.instance.getImagePath()).getAbsolutePath())));
            // PhotoActivity starts only after the file is written and its path is stored in
            // AppConstant.
            startActivity(new Intent(this, PhotoActivity.class));
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] args = new String[2];
            args[0] = "ThirdActivity - save";
            String localizedMessage = e.getLocalizedMessage();
            args[1] = localizedMessage;
            errorReportTask.execute(args);
        }
    }

    // Fits the 5:3 frame into the space left beside the button column
    public final void setLayoutParams() {
        try {
            // Available height is the screen height minus the reserved height and offset, and
            // width follows the 5:3 ratio. Example: screen height 1080, reserved 100, offset 80
            // gives height 900 and width 1500.
            int height = (AppConstant.instance.getScreenHeight() - AppConstant.instance.getReservedHeight()) - this.offset;
            double scaled = height * 5;
            double width = scaled / 3.0d;
            // The limit is the screen width minus the button column, which onCreate sets to
            // screenHeight/6. With a screen width of 1920 the limit is 1740, so 1500 fits; with
            // reserved and offset both 0, height 1080 gives width 1800, which is capped.
            if (width >= AppConstant.instance.getScreenWidth() - (AppConstant.instance.getScreenHeight() / 6)) {
                int maxWidth = AppConstant.instance.getScreenWidth() - (AppConstant.instance.getScreenHeight() / 6);
                FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.layoutforsaving);
                frameLayout.getLayoutParams().width = maxWidth;
                FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.layoutforsaving);
                // The capped case derives height from width to keep 5:3: 1740 wide gives 1044
                // high.
                frameLayout2.getLayoutParams().height = (int) ((maxWidth * 3) / 5.0d);
                return;
            }
            FrameLayout frameLayout3 = (FrameLayout) findCachedView(R.id.layoutforsaving);
            frameLayout3.getLayoutParams().width = (int) width;
            FrameLayout frameLayout4 = (FrameLayout) findCachedView(R.id.layoutforsaving);
            frameLayout4.getLayoutParams().height = height;
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] args = new String[2];
            args[0] = "ThirdActivity - setLayoutParams";
            String localizedMessage = e.getLocalizedMessage();
            args[1] = localizedMessage;
            errorReportTask.execute(args);
        }
    }

    /**
     * Extra height subtracted in setLayoutParams; written only through setOffset.
     */
    public int offset;

    /**
     * One listener instance is shared by the overlay, borders and stickers adapters set up in
     * onCreate.
     */
    public final ItemListener listener = new ColorSelectListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_third);
            // Each panel starts hidden: its AppConstant flag is cleared and its layout set to GONE
            // (8), so the flag and the view agree.
            AppConstant.instance.setOverlayVisible(false);
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.overlayLayout);
            linearLayout.setVisibility(8);
            AppConstant.instance.setBordersVisible(false);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.bordersLayout);
            linearLayout2.setVisibility(8);
            AppConstant.instance.setStickersVisible(false);
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.stickersLayout);
            linearLayout3.setVisibility(8);
            // Glide loads the image at the shared image path into the background frame view
            // without blocking onCreate.
            Glide.with(this).load(AppConstant.instance.getImagePath()).into((ImageView) findCachedView(R.id.bgframe));
            setStickerIcons();
            LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.buttonslayout);
            // The button column is one sixth of the screen height wide, matching what
            // setLayoutParams reserves, and each button is screenHeight/7.5 square; a height of
            // 1080 gives a 180 px column and 144 px buttons.
            linearLayout4.getLayoutParams().width = AppConstant.instance.getScreenHeight() / 6;
            double screenHeight = AppConstant.instance.getScreenHeight();
            int buttonSize = (int) (screenHeight / 7.5d);
            ImageView imageView = (ImageView) findCachedView(R.id.savebtn);
            imageView.getLayoutParams().width = buttonSize;
            ImageView imageView2 = (ImageView) findCachedView(R.id.savebtn);
            imageView2.getLayoutParams().height = buttonSize;
            ImageView imageView3 = (ImageView) findCachedView(R.id.overlaybtn);
            imageView3.getLayoutParams().width = buttonSize;
            ImageView imageView4 = (ImageView) findCachedView(R.id.overlaybtn);
            imageView4.getLayoutParams().height = buttonSize;
            ImageView imageView5 = (ImageView) findCachedView(R.id.bordersbtn);
            imageView5.getLayoutParams().width = buttonSize;
            ImageView imageView6 = (ImageView) findCachedView(R.id.bordersbtn);
            imageView6.getLayoutParams().height = buttonSize;
            ImageView imageView7 = (ImageView) findCachedView(R.id.stickersbtn);
            imageView7.getLayoutParams().width = buttonSize;
            ImageView imageView8 = (ImageView) findCachedView(R.id.stickersbtn);
            imageView8.getLayoutParams().height = buttonSize;
            ((FrameLayout) findCachedView(R.id.layoutforsaving)).setOnClickListener(new ThirdPanelToggleListener(0, this));
            ((ImageView) findCachedView(R.id.savebtn)).setOnClickListener(new ThirdPanelToggleListener(1, this));
            ((ImageView) findCachedView(R.id.overlaybtn)).setOnClickListener(new ThirdPanelToggleListener(2, this));
            ((ImageView) findCachedView(R.id.bordersbtn)).setOnClickListener(new ThirdPanelToggleListener(3, this));
            ((ImageView) findCachedView(R.id.stickersbtn)).setOnClickListener(new ThirdPanelToggleListener(4, this));
            ((RecyclerView) findCachedView(R.id.overlayRecyclerview)).setLayoutManager(new LinearLayoutManager(this, 0, false));
            ((RecyclerView) findCachedView(R.id.overlayRecyclerview)).setAdapter(new OverlayAdapter(this, this.listener));
            ((RecyclerView) findCachedView(R.id.bordersRecyclerview)).setLayoutManager(new LinearLayoutManager(this, 0, false));
            ((RecyclerView) findCachedView(R.id.bordersRecyclerview)).setAdapter(new ColorAdapter(this, this.listener));
            ((RecyclerView) findCachedView(R.id.stickersRecyclerview)).setLayoutManager(new GridLayoutManager(this, 4));
            ((RecyclerView) findCachedView(R.id.stickersRecyclerview)).setAdapter(new StickersAdapter(this, this.listener));
            // Opacity runs from 0 to 75. The overlay's alpha is set to 0.35 directly here, so it
            // shows that opacity before the bar is first moved.
            SeekBar seekBar = (SeekBar) findCachedView(R.id.opacityseekbar);
            seekBar.setMax(75);
            SeekBar seekBar2 = (SeekBar) findCachedView(R.id.opacityseekbar);
            seekBar2.setProgress(35);
            ImageView imageView9 = (ImageView) findCachedView(R.id.overlay);
            imageView9.setAlpha(0.35f);
            ((SeekBar) findCachedView(R.id.opacityseekbar)).setOnSeekBarChangeListener(new OpacityChangeListener(this));
            ((AdView) findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());
            AdView adView = (AdView) findCachedView(R.id.adView);
            adView.setAdListener(new ThirdAdListener(this));
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] args = new String[2];
            args[0] = "ThirdActivity - onCreate";
            String localizedMessage = e.getLocalizedMessage();
            args[1] = localizedMessage;
            errorReportTask.execute(args);
        }
    }

    /**
     * Static entry that re-runs setLayoutParams for callers holding the activity, e.g. after
     * setOffset.
     */
    public static final void refreshLayout(ThirdActivity thirdActivity) {
        thirdActivity.setLayoutParams();
    }

    /**
     * Requests landscape (0) and fits the frame again on each resume, so offset or screen changes
     * since the last pass are applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            setRequestedOrientation(0);
            setLayoutParams();
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] args = new String[2];
            args[0] = "ThirdActivity - onResume";
            String localizedMessage = e.getLocalizedMessage();
            args[1] = localizedMessage;
            errorReportTask.execute(args);
        }
    }

    /**
     * Looks up a view by id once and keeps it in viewCache, creating the map on first use. A null
     * result is stored too, but get returns null for it, so a missing id is looked up again on
     * every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Marker type with no methods; the listener field holds a ColorSelectListener through it.
     */
    public interface ItemListener {}
}
