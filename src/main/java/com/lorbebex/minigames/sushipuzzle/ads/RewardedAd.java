/*
 * Rewarded video wrapper around the Mobile Ads RewardedVideoAd that reports outcomes to a
 * VideoAdListener. The constructor registers the ad listener, builds the test-device request and
 * starts the first load. Closing a video reloads and then calls closedVideo. Earning the reward
 * sends a tracking event and then calls rewardedVideo. When nothing is loaded, show calls
 * noLoadVideo instead. pause, resume and destroy pass the activity's lifecycle on to the ad.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kochava.base.Tracker;

public class RewardedAd extends AdBase {
    private RewardedVideoAd rewardedVideoAd;
    private PublisherAdRequest.Builder requestBuilder;
    /**
     * Unit id used for every load and sent as the placement in the reward event.
     */
    private String adUnitId;
    /**
     * Consecutive load failures, handled like InterstitialAd: two immediate retries, then a 60 s
     * pause and a reset; a successful load also resets it.
     */
    private int failCount;
    private VideoAdListener callback;

    RewardedAd(Activity activity, String adUnitId, final VideoAdListener callback) {
        super(activity);
        this.adUnitId = adUnitId;
        this.callback = callback;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                failCount = 0;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading first means a fresh video is already being requested when the listener
                // reacts to the close.
                loadAd();
                callback.closedVideo();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The tracking event fires when the reward is earned, whereas the interstitial
                // tracks when its ad opens.
                Tracker.sendEvent(new Tracker.Event(12).setAdNetworkName("AdMob").setAdType("Rewarded Video").setAdPlacement(RewardedAd.this.adUnitId));
                callback.rewardedVideo();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // Trace: the first and second failures leave failCount at 1 and 2 and reload
                // immediately; the third sets it to 3 and starts the delayed thread; any further
                // failure before the reset does nothing.
                if (++failCount < 3) {
                    loadAd();
                } else if (failCount == 3) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The minute-long wait runs on a new thread, so loadAd then posts
                                // the request to the UI thread, since this thread is not the main
                                // looper's.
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
            public void onRewardedVideoCompleted() {

            }
        });

        // Built before the first loadAd, which reads requestBuilder.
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
            rewardedVideoAd.loadAd(adUnitId, requestBuilder.build());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardedVideoAd.loadAd(adUnitId, requestBuilder.build());
                }
            });
        }
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isLoaded is checked on the UI thread at show time; when it is false the listener
                // hears noLoadVideo, and no new load is requested here.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    callback.noLoadVideo();
                }
            }
        });
    }

    /**
     * pause, resume and destroy run on the calling thread, unlike show.
     */
    public void pause() {
        rewardedVideoAd.pause(activity);
    }

    public void resume() {
        rewardedVideoAd.resume(activity);
    }

    public void destroy() {
        rewardedVideoAd.destroy(activity);
    }
}
