/*
 * Carries a photo from capture to a saved frame. onCreate fixes the frame's height, loads the
 * background, binds the buttons and opens a camera or gallery dialog. onActivityResult tells the
 * returns apart by request code, reloading the background or decoding a new photo. The decoded
 * photo is kept unadjusted in originalPhoto, and onEffectSelected renders the frame view to a PNG
 * whose path reaches ThirdActivity through AppConstant.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Ref;

import unnamed.PhotoDialogListener;
import unnamed.SecondActivityClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Photo screen: the selected background with the photo over it. The photo comes from the camera
 * or the gallery, can be adjusted (contrast, brightness, saturation), and the framed result goes
 * on to ThirdActivity.
 */
public final class SecondActivity extends AppCompatActivity {
    /**
     * The three codes must stay distinct, since onActivityResult tells results apart only by them.
     */
    public final int cameraRequestCode = 1;
    public final int pickRequestCode = 2;
    public final int bgsRequestCode = 3;
    /** The photo as taken or picked, before any adjustment; empty until one is chosen. */
    public Bitmap originalPhoto = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /**
     * Raw map from boxed view id to view, created on first use by findCachedView.
     */
    public HashMap viewCache;

    public static int cameraRequestCode(SecondActivity activity) {
        return activity.cameraRequestCode;
    }

    public static int pickRequestCode(SecondActivity activity) {
        return activity.pickRequestCode;
    }

    public static int getBgsRequestCode(SecondActivity activity) {
        return activity.bgsRequestCode;
    }

    /** Adjustments always start from the unadjusted photo. */
    public static void prepareImage(SecondActivity activity) {
        // applyFilters always draws into a new bitmap, so filtering never changes originalPhoto
        // itself.
        AppConstant.instance.setPhotoBitmap(activity.originalPhoto);
    }

    /**
     * Each colour channel becomes channel * contrast + brightness; saturation is then applied as
     * ColorMatrix.setSaturation does (1 leaves colours, 0 gives grey).
     */
    public static Bitmap applyFilters(SecondActivity activity, Bitmap bitmap, float contrast, float brightness, float saturation) {
        // Worked number: contrast 1.2 and brightness 10 turn a red of 100 into 130; the last row
        // keeps alpha as it is.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        // postConcat makes saturation act on colours already changed by contrast and brightness.
        matrix.postConcat(saturationMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The result is always ARGB_8888 at the input's size, whatever the input's config.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_second);
            // The frame keeps a 5:3 shape across the screen width.
            findCachedView(R.id.layoutforsaving).getLayoutParams().height = AppConstant.instance.getScreenWidth() * 3 / 5;
            showBackground();
            // SecondActivityClickListener actions 0 to 5, in this order.
            int[] buttons = {R.id.resetbtn, R.id.changebgbtn, R.id.nextbtn, R.id.adjustbtn, R.id.closebtn, R.id.applybtn};
            for (int action = 0; action < buttons.length; action++) {
                findViewById(buttons[action]).setOnClickListener(new SecondActivityClickListener(action, this));
            }
            // One holder goes to both listeners, so each sees the dialog once it is stored in
            // element.
            Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
            // Inflated with no parent because the dialog takes the view as its own content.
            View dialogView = getLayoutInflater().inflate(R.layout.photo_dialog, null);
            dialog.element = new AlertDialog.Builder(this).setView(dialogView).create();
            dialogView.findViewById(R.id.camerabtn).setOnClickListener(new PhotoDialogListener(0, this, dialog));
            dialogView.findViewById(R.id.gallerybtn).setOnClickListener(new PhotoDialogListener(1, this, dialog));
            // onCreate runs again when the activity is recreated, so the dialog opens then as
            // well.
            dialog.element.show();
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - onCreate", e.getLocalizedMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled camera or picker leaves the photo and background as they were.
            if (resultCode != RESULT_OK) {
                return;
            }
            if (requestCode == bgsRequestCode) {
                showBackground();
            } else if (requestCode == cameraRequestCode) {
                // The camera result carries no bitmap here; the photo is read back from the file
                // path saved under tempfilepath, and a failed decode gives null.
                showPhoto(BitmapFactory.decodeFile(AppConstant.instance.getPref().getString("tempfilepath", "")));
            } else if (requestCode == pickRequestCode) {
                // A pick result carries the image as a content URI in data, read through the
                // content resolver.
                showPhoto(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - onActivityResult", e.getLocalizedMessage());
        }
    }

    public void showBackground() {
        Glide.with(this).load(AppConstant.instance.getSelectedBackground()).into((ImageView) findCachedView(R.id.bgframe));
    }

    public void showPhoto(Bitmap photo) {
        // Later resets and adjustments start from this photo.
        originalPhoto = photo;
        ((ImageView) findCachedView(R.id.photo)).setImageBitmap(photo);
    }

    // Adjustments back to their start, and the unadjusted photo shown.
    public void resetState() {
        ((SeekBar) findCachedView(R.id.contrastseekbar)).setProgress(25);
        ((SeekBar) findCachedView(R.id.brightseekbar)).setProgress(0);
        ((SeekBar) findCachedView(R.id.saturationseekbar)).setProgress(20);
        ((ImageView) findCachedView(R.id.photo)).setImageBitmap(originalPhoto);
    }

    // Writes the framed photo to the shared image path and opens ThirdActivity with it.
    public void onEffectSelected() {
        try {
            FrameLayout frame = (FrameLayout) findCachedView(R.id.layoutforsaving);
            // Sized from the frame's current layout; at 0 by 0 createBitmap throws and the catch
            // logs it.
            Bitmap framed = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            // draw paints the frame with all its children, background and photo included, into the
            // bitmap.
            frame.draw(new Canvas(framed));
            // A new name each time, so that Glide does not show an earlier frame from its cache.
            File file = new File(getCacheDir(), "frame" + System.currentTimeMillis() + ".png");
            // try-with-resources closes the stream, even if compress throws, before the path is
            // stored.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                framed.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppConstant.instance.setImagePath(file.getAbsolutePath());
            startActivity(new Intent(this, ThirdActivity.class));
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - onEffectSelected", e.getLocalizedMessage());
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored too, and since get then returns null every later call
        // looks it up again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
