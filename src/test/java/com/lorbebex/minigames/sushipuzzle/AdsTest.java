package com.lorbebex.minigames.sushipuzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorbebex.minigames.sushipuzzle.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMainActivity.class, instrumentedPackages = "com.lorbebex.minigames.sushipuzzle")
public class AdsTest {
    /**
     * count() compares whole messages, so a change in the order or value of any field makes this
     * count zero.
     */
    private static final String REWARD_EVENT = "app placeholder-kochava-guid event 12 {ad_network_name=AdMob, ad_type=Rewarded Video, ad_placement=placeholder/rewarded_video}";
    private static final String INTERSTITIAL_EVENT = "app placeholder-kochava-guid event 12 {ad_network_name=AdMob, ad_type=Interstitial, ad_placement=placeholder/interstitial}";
    /**
     * One full rewarded play reaches the game as these two native calls, in this order.
     */
    private static final List<String> VIDEO_PLAYED = List.of("rewardedVideoJni", "closedVideoJni");

    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Launch queues the ad loads; idling runs their answers so both ads are loaded before a
        // test shows one.
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String tag, String message) {
        // Counts the log entries under tag whose message equals message exactly.
        return Collections.frequency(LaunchTest.log(tag), message);
    }

    @Before
    public void forgetGameCalls() {
        // gameCalls is static, so without this, calls from an earlier test would stay in it.
        ShadowMainActivity.gameCalls.clear();
    }

    @Test
    public void rewardedVideoRewardsTheGameAndItsCloseLoadsTheNext() {
        launch();
        MainActivity.showAdRewardedVideo();
        idle();
        assertEquals(VIDEO_PLAYED, ShadowMainActivity.gameCalls);
        assertEquals(1, count("Tracker", REWARD_EVENT));

        MainActivity.showAdRewardedVideo();
        idle();
        assertEquals(List.of("rewardedVideoJni", "closedVideoJni", "rewardedVideoJni", "closedVideoJni"), ShadowMainActivity.gameCalls);
    }

    @Test
    public void interstitialOpensWithTrackerEventAndItsCloseLoadsTheNext() {
        launch();
        AdManager.getInstance().showInterstitial();
        idle();
        assertEquals(1, count("Tracker", INTERSTITIAL_EVENT));

        // As with the video, this second open needs a load made after the first interstitial
        // closed.
        AdManager.getInstance().showInterstitial();
        idle();
        assertEquals(2, count("Tracker", INTERSTITIAL_EVENT));
    }

    @Test
    public void withoutNetworkLoadsTryThreeTimesThenWaitAndTheGameHearsNoVideo() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // Launch must try each placement exactly three times; a fourth request would raise the
        // count.
        assertEquals(3, count("Ads", "request for placeholder/interstitial failed: 2"));
        assertEquals(3, count("Ads", "request for placeholder/rewarded_video failed: 2"));

        MainActivity.showAdRewardedVideo();
        AdManager.getInstance().showInterstitial();
        idle();
        // With neither ad loaded, the rewarded call reaches the game as noLoadVideoJni, and the
        // interstitial call adds nothing here and sends no tracker event.
        assertEquals(List.of("noLoadVideoJni"), ShadowMainActivity.gameCalls);
        assertEquals(0, count("Tracker", INTERSTITIAL_EVENT));
    }

    @Test
    public void pauseHoldsTheVideoUntilResumeAndDestroyReleasesIt() {
        ActivityController<MainActivity> controller = launch();
        controller.pause();
        MainActivity.showAdRewardedVideo();
        idle();
        assertEquals(List.of(), ShadowMainActivity.gameCalls);
        assertEquals(List.of("onResume MainActivity", "onPause MainActivity"), LaunchTest.log("IronSource"));

        controller.resume();
        // Resume posts the held callbacks again, so they run only when the looper is idled.
        idle();
        assertEquals(VIDEO_PLAYED, ShadowMainActivity.gameCalls);

        controller.pause().stop().destroy();
        idle();
        MainActivity.showAdRewardedVideo();
        idle();
        // After destroy, no video is left to play, so the game hears noLoadVideoJni after the two
        // earlier calls.
        assertEquals(List.of("rewardedVideoJni", "closedVideoJni", "noLoadVideoJni"), ShadowMainActivity.gameCalls);
    }
}
