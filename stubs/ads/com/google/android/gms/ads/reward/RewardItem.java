// Stand-in for the ad SDK's reward item: ads are not rebuilt here.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the real RewardItem.
 */
public interface RewardItem {
}
