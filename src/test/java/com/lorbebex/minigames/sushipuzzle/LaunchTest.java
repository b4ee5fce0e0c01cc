/*
 * Robolectric tests of what MainActivity sets up at launch, and of a demo build that must make no
 * ads at all. log(), which AdsTest also uses, turns Robolectric's captured log for one tag into
 * its messages, in order. DemoBuild gives the same activity code a Resources whose is_demo text
 * reads "true", so its demo branch runs without a separate resource set.
 */
package com.lorbebex.minigames.sushipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lorbebex.minigames.sushipuzzle.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Keeps only the message text, in the order it was logged, so tests can compare it to whole
     * expected lines.
     */
    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchKeepsScreenOnMakesChannelConfiguresTrackerAndShowsLoadedBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("default"));
        // The banner is expected as a popup window whose content is the PublisherAdView.
        PopupWindow banner = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertTrue(banner.getContentView() instanceof PublisherAdView);
        assertEquals(List.of("configured with app GUID placeholder-kochava-guid",
                "app placeholder-kochava-guid event 12 {ad_network_name=AdMob, ad_type=Banner, ad_size=320x50, ad_placement=placeholder/banner}"),
                log("Tracker"));
    }

    /** MainActivity built with is_demo set to true. */
    public static class DemoBuild extends MainActivity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // A new Resources on the same assets, metrics and configuration, so only getText
            // behaves differently.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    // Only the is_demo id is changed; getString goes through getText, so reading
                    // is_demo that way also sees "true".
                    return id == com.lorbebex.minigames.sushipuzzle.abc.R.string.is_demo ? "true" : super.getText(id);
                }
            };
        }
    }

    @Test
    public void demoBuildMakesNoAdAndEveryAdCallReturns() {
        ActivityController<DemoBuild> controller = Robolectric.buildActivity(DemoBuild.class).setup();
        AdManager.getInstance().showInterstitial();
        MainActivity.showAdRewardedVideo();
        // Each of these calls must return without throwing, even though the demo build loaded no
        // ad.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // No view was added to the content and no banner popup was shown.
        assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
        assertNull(shadowOf(controller.get().getApplication()).getLatestPopupWindow());
    }
}
