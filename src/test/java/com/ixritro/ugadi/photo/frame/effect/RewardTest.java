/*
 * Tests the background picker's locked second set, which is opened by watching a rewarded video.
 * The first set lists four tiles, and the last one, an empty path, is the "more" tile. With the
 * stub ad, which reports loaded on the main looper and completes as soon as it is shown, clicking
 * that tile unlocks six real paths. A failed load leaves the set at four. The unlocked tile can
 * then be chosen and its result fed back to the photo screen.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class RewardTest extends AppTest {
    /**
     * The intent that opened the picker, kept so that its result can be handed back to the photo
     * screen through receiveResult.
     */
    private Intent change;

    /** The photo screen's change background: the first set and the "more" tile. */
    private BgsActivity moreBackgrounds(SecondActivity second) {
        click(second.findViewById(R.id.changebgbtn));
        change = nextIntent();
        BgsActivity bgs = next(change, BgsActivity.class);
        assertEquals(4, ((RecyclerView) bgs.findViewById(R.id.bgsRecyclerView)).getAdapter().getItemCount());
        // The empty string at index 3 marks the locked "more" tile.
        assertEquals("", AppConstant.instance.getBgPaths().get(3));
        return bgs;
    }

    @Test
    public void aWatchedVideoUnlocksTheSecondSet() throws Exception {
        SecondActivity second = framedPhoto(Color.GRAY);
        BgsActivity bgs = moreBackgrounds(second);
        click(row(bgs, R.id.bgsRecyclerView, 3));
        assertFalse(bgs.loadingDialog.isShowing());
        assertEquals(bgs.getString(R.string.toastinfo2), ShadowToast.getTextOfLatestToast());
        // After the unlock there are six paths and no empty placeholder, and index 3 now points at
        // a second-set image.
        assertEquals(6, AppConstant.instance.getBgPaths().size());
        assertFalse(AppConstant.instance.getBgPaths().contains(""));
        assertTrue(AppConstant.instance.getBgPaths().get(3).endsWith("/b2/b23.webp"));
        // A repeated completion callback must not add the set a second time, so the count stays at
        // six.
        bgs.onRewardedVideoCompleted();
        assertEquals(6, AppConstant.instance.getBgPaths().size());

        click(row(bgs, R.id.bgsRecyclerView, 3));
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).getResultCode());
        // Delivers the picker's RESULT_OK to the photo screen, as the system would after the
        // picker finishes.
        shadowOf(second).receiveResult(change, Activity.RESULT_OK, null);
        // Waits until the chosen background shows up in the drawn layout, checked at the pixel (2,
        // 2).
        waitFor(() -> drawn(second.findViewById(R.id.layoutforsaving)).getPixel(2, 2) == Color.rgb(0, 137, 123));
    }

    @Test
    public void aFailedLoadSaysSoAndKeepsTheSetLocked() throws Exception {
        BgsActivity bgs = moreBackgrounds(photoScreen());
        // performClick is used so that the stub's load, which is posted to the main looper, has
        // not yet reported and the loading dialog is still up when checked.
        row(bgs, R.id.bgsRecyclerView, 3).performClick();
        assertTrue(bgs.loadingDialog.isShowing());
        // Simulates a load failure with error code 3 in place of the stub's own success.
        bgs.onRewardedVideoAdFailedToLoad(3);
        assertFalse(bgs.loadingDialog.isShowing());
        assertEquals(bgs.getString(R.string.toastinfo1), ShadowToast.getTextOfLatestToast());
        assertEquals(4, AppConstant.instance.getBgPaths().size());
    }
}
