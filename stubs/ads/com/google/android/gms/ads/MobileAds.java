// Stand-in for the ad SDK's entry point that hands out the rewarded video ad: ads are not rebuilt
// here. Its rewarded video reports loaded on the main thread after a load; showing it reports
// opened and video completed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad on each call; the real SDK returns one shared instance.
        return new StandInRewardedVideoAd();
    }

    private static class StandInRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            loaded = false;
            if (listener != null) {
                // Never calls onRewarded or closed, which the real ad sends after a full watch.
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoCompleted();
            }
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void destroy(Context context) {
            listener = null;
        }
    }
}
