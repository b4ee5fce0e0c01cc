/*
 * Full-screen interstitial that loads itself on construction and reloads after each close, so a
 * loaded ad is normally waiting when show is called. Load failures are counted in failCount: the
 * first two retry at once, and the third starts a background thread that waits a minute, resets
 * the count and loads again. Loads and show run on the UI thread.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.kochava.base.Tracker;
import com.lorbebex.minigames.sushipuzzle.abc.R;

public class InterstitialAd extends AdBase {
    private PublisherInterstitialAd interstitialAd;
    private PublisherAdRequest.Builder requestBuilder;
    /**
     * Consecutive load failures; reset by a successful load or after the one-minute pause.
     */
    private int failCount;
    /**
     * Ad unit id, reported as the placement in the tracking event sent when the ad opens.
     */
    private String placement = "";

    InterstitialAd(Activity activity) {
        super(activity);
        placement = activity.getString(R.string.adx_interstitial_unit_id);
        interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.adx_interstitial_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                failCount = 0;
            }

            @Override
            public void onAdOpened() {
                Tracker.sendEvent(new Tracker.Event(12).setAdNetworkName("AdMob").setAdType("Interstitial").setAdPlacement(placement));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Trace: the first and second failures give counts 1 and 2 and retry immediately;
                // the third gives 3 and schedules the delayed retry; a count above 3 does nothing.
                if (++failCount < 3) {
                    loadAd();
                } else if (failCount == 3) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Sleeps on its own thread, so the UI thread is not blocked; an
                                // interrupt just ends the wait early.
                                Thread.sleep(60 * 1000);
                            } catch (InterruptedException e) {
                            }
                            failCount = 0;
                            loadAd();
                        }
                    }).start();
                }
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as the shown one is dismissed.
                loadAd();
            }
        });


        // The request builder must exist before the first loadAd, which reads it.
        requestBuilder = new PublisherAdRequest.Builder();
        for (String id : TestDevices.getTestDeviceIds()) {
            requestBuilder.addTestDevice(id);
        }

        loadAd();
    }

    private void loadAd() {
        //the loadAd() must be called on the UI thread
        //so we have to check if we're on the UI thread
        //if we are, loadAd() as normal
        //otherwise, switch to UI thread and request there
        if (Thread.currentThread().equals(activity.getMainLooper().getThread())) {
            interstitialAd.loadAd(requestBuilder.build());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd(requestBuilder.build());
                }
            });
        }
    }

    /**
     * Posts to the UI thread and checks isLoaded there, so calling show before a load completes
     * simply skips the ad.
     */
    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
}
