// Part of the stand-in for the Google Mobile Ads SDK, which is not served here: every request
// fills while the device has a connected network, and the listeners hear of it later, on the main
// looper, as they would from the SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * Here each call gives a new object; the SDK returns one singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
