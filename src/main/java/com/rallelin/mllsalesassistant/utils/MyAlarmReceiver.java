/*
 * Turns each received alarm broadcast into a notification built from the intent's extras, whose
 * tap starts NoteActivity in a new task and then removes the notification. On API 26 and later it
 * first registers the high-importance channel that the builder needs. Older versions use the
 * builder without a channel.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.home.NoteActivity;

/**
 * Target of the note reminder alarms: shows a notification with the extras "title" (个人提醒 or
 * 客户跟进) and "content" (the note text); tapping it opens the notes.
 */
public class MyAlarmReceiver extends BroadcastReceiver {

    /**
     * One channel id shared by every reminder; on API 26 and later, notifications posted to it
     * take the channel's importance.
     */
    private static final String CHANNEL_ID = "note_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent open = new Intent(context, NoteActivity.class);
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags. With request
        // code 0 and an identical intent, every reminder gets the same PendingIntent.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists keeps that channel, so this can run on
            // every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒",
                    NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder
                .setSmallIcon(R.drawable.ic_launch)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .build();
        // Each reminder gets its own notification.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
