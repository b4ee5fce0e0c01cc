/*
 * Checks local notifications end to end: MainActivity's static push and remove calls set alarms,
 * and firing an alarm posts the notification. The shadow alarm manager lists the scheduled alarms
 * and fires one directly, so the test needs no waiting.
 */
package com.lorbebex.minigames.sushipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void alarmPostsTheLatestMessageOfItsIdAndRemoveCancelsOnlyThatId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Id 7 is pushed twice and id 8 once and then removed, so exactly one alarm must remain:
        // the later push for 7 replaces the first, and removing 8 leaves 7 alone.
        MainActivity.pushLocalNotifiction(7, 60, "first");
        MainActivity.pushLocalNotifiction(8, 30, "other");
        // Read just before the push it times: 3600 s gives now + 3,600,000 ms, checked within 1000
        // ms.
        long now = System.currentTimeMillis();
        MainActivity.pushLocalNotifiction(7, 3600, "Sushi time");
        MainActivity.removeLocalNotification(8);

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now + 3600_000, alarm.getTriggerAtMs(), 1000);

        // Firing sends the alarm's broadcast, and idling lets its receiver run and post the
        // notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is posted under 7, the id given to the push.
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("default", notification.getChannelId());
        assertEquals("Sushi Puzzle", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is from the latest push for id 7, not "first".
        assertEquals("Sushi time", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
