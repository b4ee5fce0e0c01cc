/*
 * Broadcast receiver fired by the alarm that NotificationScheduler sets. It reads the id and
 * message extras and posts a notification titled with the app name. Tapping the notification opens
 * MainActivity.
 */
package com.lorbebex.minigames.sushipuzzle.push_notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorbebex.minigames.sushipuzzle.MainActivity;
import com.lorbebex.minigames.sushipuzzle.abc.R;

public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing notification_id falls back to 0, so such notifications share one slot and
        // replace each other.
        int id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        Intent notifyIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task when the
        // notification is tapped.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated in place on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context);
        } else {
            // Notifications on API 26+ are posted to the channel that NotificationScheduler creates.
            builder = new NotificationCompat.Builder(context, context.getString(R.string.push_notification_default_id));
        }
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSmallIcon(com.lorbebex.minigames.sushipuzzle.R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.lorbebex.minigames.sushipuzzle.R.mipmap.ic_launcher));
        builder.setTicker(message);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());//a notification with the same id replaces the previous one
    }
}
