/*
 * Lazily created singleton that builds the banner, interstitial and rewarded ads for one activity
 * and forwards show and lifecycle calls to them. init must run first, because it stores the
 * activity that each later method reads. Unless the is_demo string parses as true, init also
 * creates the three ads. When is_demo is true, every method returns before touching the ads, so
 * they stay null.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;

import com.lorbebex.minigames.sushipuzzle.abc.R;

public class AdManager {

    private static AdManager instance;
    private Activity activity;
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    private AdManager() {

    }

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void init(Activity activity, final VideoAdListener callback) {
        this.activity = activity;

        // parseBoolean yields true only for the text "true" in any letter case, so any other value
        // counts as false and the ads are built.
        if (Boolean.parseBoolean(this.activity.getString(R.string.is_demo))) return;

        bannerAd = new BannerAd(activity);
        interstitialAd = new InterstitialAd(activity);
        rewardedAd = new RewardedAd(activity, activity.getString(R.string.adx_rewarded_video_unit_id), callback);
    }

    public void showInterstitial() {
        if (Boolean.parseBoolean(activity.getString(R.string.is_demo))) return;

        interstitialAd.show();
    }

    public void showRewardedVideo() {
        if (Boolean.parseBoolean(activity.getString(R.string.is_demo))) return;

        rewardedAd.show();
    }

    public void pauseRewardedVideo() {
        if (Boolean.parseBoolean(activity.getString(R.string.is_demo))) return;

        rewardedAd.pause();
    }

    public void resumeRewardedVideo() {
        if (Boolean.parseBoolean(activity.getString(R.string.is_demo))) return;

        rewardedAd.resume();
    }

    public void destroyRewardedVideo() {
        if (Boolean.parseBoolean(activity.getString(R.string.is_demo))) return;

        rewardedAd.destroy();
    }
}
