// Part of the stand-in for the Google Mobile Ads SDK, which is not served here: every request
// fills while the device has a connected network, and the listeners hear of it later, on the main
// looper, as they would from the SDK.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdServer;

/**
 * Loaded from a fill until the next show(), which opens the ad and then closes it.
 */
public final class PublisherInterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Here a load with no listener set throws; the SDK needs no listener.
     */
    public void loadAd(PublisherAdRequest request) {
        AdServer.request(context, adUnitId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, adListener::onAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdServer.later(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
