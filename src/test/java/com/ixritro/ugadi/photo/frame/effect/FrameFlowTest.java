/*
 * Follows the frame path. Start opens the background list, a row opens the photo screen, a photo
 * arrives from the gallery or through a camera output URI, and Next hands the framed image to the
 * effects screen. assertFramed reads the drawn frame and expects the background at a corner and
 * the photo at the centre. The other tests cover the adjust panel's apply and reset, and the round
 * trip to pick a different background.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.AppConstant;
import app.model.BackgroundType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;

public class FrameFlowTest extends AppTest {
    private static final int PHOTO = Color.rgb(50, 60, 70);

    @Test
    public void startListsTheBackgroundsAndAPickOpensThePhotoScreen() {
        click(start().findViewById(R.id.startbtn));
        // Start must set the first background type and create the album folder before the list
        // opens.
        assertEquals(BackgroundType.BGFirst, AppConstant.instance.getBackgroundType());
        assertTrue(new File(AppConstant.instance.getAlbumPath()).isDirectory());
        BgsActivity bgs = next(BgsActivity.class);
        RecyclerView list = bgs.findViewById(R.id.bgsRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Three backgrounds in a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        click(row(bgs, R.id.bgsRecyclerView, 1));
        // Row 1 holds b2 while row 0 holds b3, so the list is not in file-name order.
        assertTrue(AppConstant.instance.getSelectedBackground().endsWith("/b/b2.webp"));
        next(SecondActivity.class);
    }

    @Test
    public void galleryAndCameraPhotosShowOverTheBackground() throws Exception {
        assertFramed(framedPhoto(PHOTO), PHOTO);

        SecondActivity second = photoScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.camerabtn));
        // The camera button also dismisses the choice dialog.
        assertFalse(dialog.isShowing());
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo through the URI it was handed.
        Bitmap taken = BitmapFactory.decodeFile(image(new File(second.getCacheDir(), "taken.png"), Color.RED).getPath());
        // The URI comes from the capture intent's EXTRA_OUTPUT extra, so the bytes land wherever
        // the screen asked for them.
        try (OutputStream out = second.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the screen must read the photo back from the URI it
        // handed out.
        shadowOf(second).receiveResult(camera, Activity.RESULT_OK, null);
        ImageView background = second.findViewById(R.id.bgframe);
        waitFor(() -> background.getDrawable() != null);
        assertFramed(second, Color.RED);
    }

    private static void assertFramed(SecondActivity second, int photo) {
        Bitmap frame = drawn(second.findViewById(R.id.layoutforsaving));
        // A corner pixel must show the background and the centre must show the photo, so the photo
        // sits inside the frame rather than over all of it.
        assertColor(FIRST_BACKGROUND, frame.getPixel(2, 2));
        assertColor(photo, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void applyingAdjustsThePhotoAndResetBringsItBack() throws Exception {
        SecondActivity second = framedPhoto(PHOTO);
        click(second.findViewById(R.id.adjustbtn));
        assertEquals(View.VISIBLE, second.findViewById(R.id.brightLayout).getVisibility());
        ((SeekBar) second.findViewById(R.id.contrastseekbar)).setProgress(50);
        ((SeekBar) second.findViewById(R.id.brightseekbar)).setProgress(10);
        ((SeekBar) second.findViewById(R.id.saturationseekbar)).setProgress(10);
        click(second.findViewById(R.id.applybtn));
        // Contrast 50 / 25 = 2 and brightness 10 give (110, 130, 150); saturation 10 / 20 = 0.5
        // then moves each channel half way to the grey 0.213 R + 0.715 G + 0.072 B = 127.2.
        assertColor(Color.rgb(119, 129, 139), shownPhoto(second).getPixel(5, 5));

        click(second.findViewById(R.id.resetbtn));
        // Reset returns contrast to 25, a factor of 25 / 25 = 1.
        assertEquals(25, ((SeekBar) second.findViewById(R.id.contrastseekbar)).getProgress());
        assertEquals(View.GONE, second.findViewById(R.id.brightLayout).getVisibility());
        // Exact equality rather than assertColor, because reset must restore the original pixels
        // unchanged.
        assertEquals(PHOTO, shownPhoto(second).getPixel(5, 5));
    }

    private static Bitmap shownPhoto(SecondActivity second) {
        // Assumes the photo view holds a BitmapDrawable; anything else throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) second.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    @Test
    public void changeBackgroundReturnsWithTheOtherBackgroundShown() throws Exception {
        SecondActivity second = framedPhoto(PHOTO);
        click(second.findViewById(R.id.changebgbtn));
        assertEquals(BackgroundType.BGSecond, AppConstant.instance.getBackgroundType());
        Intent change = nextIntent();
        // The intent is kept because the result is later delivered against it.
        BgsActivity bgs = next(change, BgsActivity.class);
        click(row(bgs, R.id.bgsRecyclerView, 1));
        assertTrue(bgs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).getResultCode());
        // Robolectric does not route the finished list's result back on its own, so it is handed
        // over here.
        shadowOf(second).receiveResult(change, Activity.RESULT_OK, null);
        // Waits for an exact colour at the frame's corner, since the new background loads
        // asynchronously.
        waitFor(() -> drawn(second.findViewById(R.id.layoutforsaving)).getPixel(2, 2) == Color.rgb(67, 160, 71));
    }

    @Test
    public void nextOpensTheEffectsScreenWithTheFramedPhoto() throws Exception {
        click(framedPhoto(PHOTO).findViewById(R.id.nextbtn));
        // By the time Next is handled, the framed image must already be written to the shared
        // image path.
        Bitmap framed = BitmapFactory.decodeFile(AppConstant.instance.getImagePath());
        assertColor(FIRST_BACKGROUND, framed.getPixel(2, 2));
        assertColor(PHOTO, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        ImageView shown = next(ThirdActivity.class).findViewById(R.id.bgframe);
        waitFor(() -> shown.getDrawable() != null);
    }
}
