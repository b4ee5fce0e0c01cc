/*
 * Lazily created singleton that schedules local notifications with AlarmManager. init stores the
 * activity and, on API 26 and later, creates the default notification channel. schedule sets a
 * wake-up alarm that broadcasts the id and message to LocalNotificationReceiver after the given
 * delay. cancel removes the alarm for an id. Each alarm's PendingIntent uses the notification id
 * as its request code, which is how cancel finds it.
 */
package com.lorbebex.minigames.sushipuzzle.push_notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.lorbebex.minigames.sushipuzzle.abc.R;

import java.util.Calendar;

public class NotificationScheduler {
    private static NotificationScheduler instance;
    private Activity activity;

    private NotificationScheduler() {

    }

    public static NotificationScheduler getInstance() {
        if (instance == null) instance = new NotificationScheduler();
        return instance;
    }

    /**
     * Must run before schedule or cancel, which use the stored activity.
     */
    public void init(Activity activity) {
        this.activity = activity;
        createChannel(R.string.push_notification_default_id, R.string.push_notification_default_name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public void schedule(int id, int seconds, String message) {
        Intent notifyIntent = new Intent(activity.getApplicationContext(), LocalNotificationReceiver.class);
        notifyIntent.putExtra("notification_id", id);
        notifyIntent.putExtra("message", message);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Rescheduling an id replaces its pending alarm: the PendingIntent matches by request code
        // and component, FLAG_UPDATE_CURRENT refreshes the extras, and set with an equal
        // PendingIntent replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Example: seconds = 3600 puts the alarm one hour from now.
        cal.add(Calendar.SECOND, seconds);
        long futureInMillis = cal.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
    }

    public void cancel(int id) {
        // Cancel needs only the same receiver component and request code, because extras are
        // ignored when PendingIntents are matched.
        Intent notificationIntent = new Intent(activity.getApplicationContext(), LocalNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    private void createChannel(int channelIdResId, int nameResId, int importance) {
        // Notification channels exist only from API 26, so older versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final String channelId = activity.getString(channelIdResId);
        final String channelName = activity.getString(nameResId);

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }
}
