/*
 * Lists .webp background files from the "b" and "b2" subfolders of the cache directory of
 * SplashActivity.getInstance() and publishes them through AppConstant.instance's background path
 * list to a two-column grid backed by BgsAdapter. In BGSecond mode the "b" files go into the list
 * at once, while the "b2" files wait in pendingBgs behind a single "" entry. watchVideoAd requests
 * a rewarded video, onRewardedVideoAdLoaded shows it, and onRewardedVideoCompleted merges the
 * waiting files and refreshes the adapter. Pause, resume and destroy are passed on to the ad when
 * it exists, and exceptions are reported through ErrorReportTask instead of propagating.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.AppConstant;
import app.frame.BgsAdapter;
import app.frame.BgsSelectionCallback;
import app.frame.DescendingStringComparator;
import app.frame.ErrorReportTask;
import app.frame.ReverseStringComparator;
import app.model.BackgroundType;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/*
Activity to display background images stored in the cache directory.
showing AdMob BannerAd and the backgrounds by using Recycler view
An AdMob rewarded video unlocks the second set of backgrounds.
*/
public final class BgsActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Created in onCreate after the shared path list is set; onRewardedVideoCompleted notifies it
     * once that list has changed.
     */
    public BgsAdapter bgsAdapter;
    /**
     * Exists only in BGSecond mode; watchVideoAd shows it, and onRewardedVideoAdOpened or
     * onRewardedVideoAdFailedToLoad dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Stays null unless the background type is BGSecond, which is why every lifecycle method
     * checks it first.
     */
    public RewardedVideoAd rewardedAd;
    /**
     * Holds the "b2" paths until the reward is earned; it is replaced by an empty list after
     * merging, so a second completion adds nothing twice.
     */
    public ArrayList<String> pendingBgs = new ArrayList<>();
    /**
     * Maps a view id to its view and is created on the first findCachedView call.
     */
    public HashMap viewCache;
    public final BgsActivity.ClickListener adapterListener = new BgsSelectionCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_bgs);
            // In BGSecond mode the first set is shown directly and the second set is held back.
            if (AppConstant.instance.getBackgroundType() == BackgroundType.BGSecond) {
                AppConstant.instance.setBgPaths(this.getBgsFromStorage1());
                this.pendingBgs = this.getBgsFromStorage2();
                // An empty entry stands for the still locked second set of backgrounds.
                if (this.pendingBgs.size() >= 1) {
                    // Only added when "b2" holds at least one file; with an empty "b2" folder the
                    // grid shows just the first set and has no locked entry.
                    AppConstant.instance.getBgPaths().add("");
                }
            } else {
                // Other background types only ever see the "b" folder.
                AppConstant.instance.setBgPaths(this.getBgsFromStorage1());
            }

            // The path list is already in place at this point, before the adapter is created.
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.bgsRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            this.bgsAdapter = new BgsAdapter(this, this.adapterListener);
            // This second lookup returns the view cached by the first call.
            recyclerView = (RecyclerView) this.findCachedView(R.id.bgsRecyclerView);
            BgsAdapter adapter = this.bgsAdapter;

            recyclerView.setAdapter(adapter);
            ((AdView) this.findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());
            // The rewarded ad and its loading dialog are only set up when there is a locked set to
            // unlock.
            if (AppConstant.instance.getBackgroundType() == BackgroundType.BGSecond) {
                this.rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
                this.rewardedAd.setRewardedVideoAdListener(this);
                this.loadingDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
                Dialog dialog = this.loadingDialog;

                dialog.setContentView(R.layout.loadingdialoglayout);
                dialog = this.loadingDialog;

                // The dialog cannot be cancelled by the user. It stays up until
                // onRewardedVideoAdOpened or onRewardedVideoAdFailedToLoad dismisses it.
                dialog.setCancelable(false);
            }
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-onCreate", e.getLocalizedMessage()});
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (this.rewardedAd != null) {
                this.rewardedAd.resume(this);
            }
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; it is applied on every resume.
            this.setRequestedOrientation(1);
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-onResume", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (this.rewardedAd != null) {
                this.rewardedAd.pause(this);
            }
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-onPause", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (this.rewardedAd != null) {
                this.rewardedAd.destroy(this);
            }
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-onDestroy", e.getLocalizedMessage()});
        }

    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is stored but reads back as a miss, so a missing id is looked
        // up again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Returns the .webp paths in cacheDir/b, sorted with DescendingStringComparator and never
     * null; a missing folder is created and yields an empty list, and on an exception the error is
     * reported and the paths gathered so far are returned.
     */
    public final ArrayList<String> getBgsFromStorage1() {
        ArrayList images = new ArrayList();
        try {
            File cacheDir = SplashActivity.getInstance().getCacheDir();
            String path = cacheDir.getAbsolutePath() + "/b";
            File storage = new File(path);
            if (storage.exists()) {
                File[] listFiles = storage.listFiles();
                // listFiles returns null when the path is not a readable directory, and that case
                // gives an empty result.
                if (listFiles != null && listFiles.length != 0) {
                    File[] s = listFiles;
                    int size = listFiles.length;
                    for (int i = 0; i < size; ++i) {
                        File ff = s[i];
                        String absolutePath = ff.getAbsolutePath();
                        // ignoreCase is false, so "x.webp" is kept but "x.WEBP" is skipped.
                        if (StringsKt.endsWith(absolutePath, ".webp", false)) {
                            images.add(ff.getAbsolutePath());
                        }
                    }
                }
            } else {
                storage.mkdirs();
            }
            Collections.sort(images, DescendingStringComparator.instance);
            return images;
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-getBgsFromStorage1", e.getLocalizedMessage()});
            return images;
        }
    }

    /**
     * Works like getBgsFromStorage1 but reads cacheDir/b2, which holds the set that only a
     * rewarded video unlocks.
     */
    public final ArrayList<String> getBgsFromStorage2() {
        ArrayList images = new ArrayList();
        try {
            File cacheDir = SplashActivity.getInstance().getCacheDir();
            String path = cacheDir.getAbsolutePath() + "/b2";
            File storage = new File(path);

            if (storage.exists()) {
                File[] s = storage.listFiles();
                if (s != null && s.length != 0) {
                    File[] listFiles = s;
                    int size = s.length;

                    for (int i = 0; i < size; ++i) {
                        File ff = listFiles[i];
                        String absolutePath = ff.getAbsolutePath();
                        if (StringsKt.endsWith(absolutePath, ".webp", false)) {
                            images.add(ff.getAbsolutePath());
                        }
                    }
                }
            } else {
                storage.mkdirs();
            }

            // Unlike the first set, this one is sorted with ReverseStringComparator.
            Collections.sort(images, ReverseStringComparator.instance);
            return images;
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-getBgsFromStorage2", e.getLocalizedMessage()});
            return images;
        }
    }

    /**
     * Starts loading the rewarded video and shows the loading dialog. The dialog is closed by
     * onRewardedVideoAdOpened or by the error callback onRewardedVideoAdFailedToLoad.
     */
    public final void watchVideoAd() {
        try {
            // The ad unit id comes from a string resource; the ad is shown later, in
            // onRewardedVideoAdLoaded, and not here.
            this.rewardedAd.loadAd(this.getString(R.string.admob_rewardedvideoid), new AdRequest.Builder().build());
            Dialog dialog = this.loadingDialog;

            dialog.show();
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-watchVideoAd", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    // Rewarded video finished: the pending backgrounds replace the locked entry.
    @Override
    public void onRewardedVideoCompleted() {
        try {
            // Removes the first "" placeholder if there is one; when it is absent nothing changes.
            AppConstant.instance.getBgPaths().remove("");
            // The unlocked paths are appended after the first set and keep their own sort order.
            AppConstant.instance.getBgPaths().addAll(this.pendingBgs);
            this.pendingBgs = new ArrayList<>();
            BgsAdapter adapter = this.bgsAdapter;

            adapter.notifyDataSetChanged();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, this.getResources().getString(R.string.toastinfo2), 1).show();
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"BgsActivity-onRewardedVideoCompleted", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {
        Dialog dialog = this.loadingDialog;

        // The ad now covers the screen, so the loading dialog is no longer needed.
        dialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Guards show() so that it only runs on an ad that reports itself as loaded.
        if (this.rewardedAd.isLoaded()) {
            this.rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // errorCode is not used; any failure gets the same message.
        Toast.makeText(this, this.getResources().getString(R.string.toastinfo1), 1).show();
        Dialog dialog = this.loadingDialog;

        // The dialog cannot be cancelled by the user, so this dismissal is what frees the screen
        // after a failed load.
        dialog.dismiss();
    }

    @Override
    public void onRewarded(RewardItem item) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Declares no methods; adapterListener is typed by it and is handed to BgsAdapter.
     */
    public interface ClickListener {
    }
}
