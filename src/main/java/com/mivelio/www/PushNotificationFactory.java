/*
 * Turns a Braze push payload into a platform Notification on the push channel. The channel is
 * created on first use, and tapping the notification starts MainActivity in a new task.
 */
package com.mivelio.www;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.braze.IBrazeNotificationFactory;
import com.braze.models.push.BrazeNotificationPayload;

/**
 * Builds Braze pushes as notifications on the app's channel; tapping one opens MainActivity.
 */
public class PushNotificationFactory implements IBrazeNotificationFactory {
    static final String CHANNEL_ID = "push";

    @Override
    public Notification createNotification(BrazeNotificationPayload payload) {
        Context context = payload.getContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created once, and later pushes find it by CHANNEL_ID; the builder below
        // posts to that id.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the payload's context may not be an activity.
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with the same intent means every notification shares one PendingIntent.
        // FLAG_IMMUTABLE stops the receiver from filling in the intent.
        return new Notification.Builder(context, CHANNEL_ID)
            .setContentTitle(payload.getTitleText())
            .setContentText(payload.getContentText())
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .build();
    }
}
