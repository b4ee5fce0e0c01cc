/*
 * Banner ad shown in a popup at the bottom of the screen. PopupAd's constructor calls createView,
 * which builds a PublisherAdView and starts loading it. The popup appears only once that load
 * succeeds, and each successful load also sends a tracking event.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.kochava.base.Tracker;
import com.lorbebex.minigames.sushipuzzle.abc.R;

public class BannerAd extends PopupAd {
    private PublisherAdView adView;
    private PublisherAdRequest.Builder requestBuilder;

    BannerAd(Activity activity) {
        super(activity);
    }

    /**
     * Builds and loads the ad view once; later calls return the same instance without making a new
     * request.
     */
    @Override
    protected View createView() {
        //create ad view
        if (adView != null) {
            return adView;
        } else {
            adView = new PublisherAdView(activity);
            adView.setAdSizes(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.adx_banner_unit_id));
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Tracker.sendEvent(new Tracker.Event(12).setAdNetworkName("AdMob").setAdType("Banner").setAdSize(AdSize.BANNER.toString()).setAdPlacement(activity.getString(R.string.adx_banner_unit_id)));
                    // Calls PopupAd.show directly, which posts the popup display onto the UI
                    // thread.
                    BannerAd.super.show();
                }
            });

            requestBuilder = new PublisherAdRequest.Builder();
            // Each listed test device id is registered on the request before loading.
            for (String id : TestDevices.getTestDeviceIds()) {
                requestBuilder.addTestDevice(id);
            }

            adView.loadAd(requestBuilder.build());
        }

        return adView;
    }
}
