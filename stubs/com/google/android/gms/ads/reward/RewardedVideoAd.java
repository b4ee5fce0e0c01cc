// Part of the stand-in for the Google Mobile Ads SDK, which is not served here: every request
// fills while the device has a connected network, and the listeners hear of it later, on the main
// looper, as they would from the SDK.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Loaded from a fill until the next show(), which plays the video through to its reward and
 * close. Between pause and resume the listener's calls are held back; destroy drops the video and
 * the listener.
 */
public class RewardedVideoAd {
    private final Context context;
    private final List<Runnable> heldCallbacks = new ArrayList<>();
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean paused;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, PublisherAdRequest request) {
        AdServer.request(context, adUnitId, () -> deliver(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }), errorCode -> deliver(() -> listener.onRewardedVideoAdFailedToLoad(errorCode)));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Never calls onRewardedVideoAdLeftApplication, which the SDK calls when the user leaves
        // through the ad.
        AdServer.later(() -> deliver(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }));
    }

    public void pause(Context context) {
        paused = true;
    }

    public void resume(Context context) {
        paused = false;
        for (Runnable callback : heldCallbacks) {
            AdServer.later(() -> deliver(callback));
        }
        heldCallbacks.clear();
    }

    public void destroy(Context context) {
        loaded = false;
        listener = null;
        heldCallbacks.clear();
    }

    private void deliver(Runnable callback) {
        if (listener == null) {
            return;
        }
        if (paused) {
            heldCallbacks.add(callback);
        } else {
            callback.run();
        }
    }
}
