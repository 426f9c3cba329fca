/*
 * Wraps a Context to create and post this app's notifications. On Android O and later the
 * constructor registers two channels, and every shown builder uses "default_channel_1". Each
 * builder fills a custom collapsed layout with an upper-cased scan label and a title string,
 * leaves the standard title and text empty, cancels itself on tap and opens MainActivity with the
 * "action_notification" action. showNotification posts a builder under an id, and
 * hasActiveNotifications reports whether any of this app's notifications are still shown.
 */
package com.zendalor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.ui.main.MainActivity;

public class NotificationHelper extends ContextWrapper {
    /**
     * Cached by getNotificationManager; go through that getter, because the field stays null until
     * first access.
     */
    private NotificationManager notificationManager;

    // Use lazy instantiation
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    /**
     * Registers notification channels, which can be used later by individual notifications.
     *
     * @param ctx The base context
     */
    public NotificationHelper(Context ctx) {
        super(ctx);

        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with the same id leaves the user's settings in place.
            NotificationChannel androidChannel = new NotificationChannel("default_channel_1",
                    "primary_channel", NotificationManager.IMPORTANCE_DEFAULT);

            androidChannel.setLightColor(Color.GREEN);
            // Every wait and buzz in this pattern lasts 0 ms.
            androidChannel.setVibrationPattern(new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getNotificationManager().createNotificationChannel(androidChannel);

            // create secondary
            NotificationChannel secondaryChannel = new NotificationChannel("second_channel_2",
                    "secondary_channel", NotificationManager.IMPORTANCE_HIGH);
            secondaryChannel.setLightColor(Color.BLUE);
            secondaryChannel.enableVibration(false);
            // The secondary channel has high importance and shows full content on the lock screen,
            // unlike the private default channel; no builder here posts to it.
            secondaryChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(secondaryChannel);

        }
    }

    private PendingIntent createPendingIntent()
    {
        Intent intentAction = new Intent(getBaseContext(), MainActivity.class);
        intentAction.setAction("action_notification");

        // Request code 0 and an identical intent on every call, so the system matches and returns
        // the same PendingIntent each time instead of creating distinct ones.
        return PendingIntent.getActivity(getApplicationContext(), 0, intentAction,0);

    }
    /**
     * Returns a builder for the notification about a scan of an installed package.
     *
     * @return the notification builder
     */
    public NotificationCompat.Builder buildInstalledNotification() {
        RemoteViews collapsedView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification_pkg_installed);
        // The timestamp view shows the upper-cased scan label rather than a time.
        collapsedView.setTextViewText(R.id.timestamp, getResources().getString(R.string.scan).toUpperCase());
        collapsedView.setTextViewText(R.id.content_title, getString(R.string.installed_full_scan));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default_channel_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_small_shield);
        // The standard title and text are empty; the visible content comes from the custom view
        // set below.
        notificationBuilder.setContentTitle("");
        notificationBuilder.setContentText("");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(createPendingIntent());

        notificationBuilder.setCustomContentView(collapsedView);
        return notificationBuilder;
    }

    public void showNotification(int id, NotificationCompat.Builder notificationBuilder)
    {
        // Posting again with the same id replaces the notification already shown under that id.
        getNotificationManager().notify(id, notificationBuilder.build());
    }

    /**
     * Returns a builder for the full scan notification.
     *
     * @return the notification builder
     */
    public NotificationCompat.Builder buildFullScanNotification() {
        RemoteViews collapsedView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification_pkg_installed);
        collapsedView.setTextViewText(R.id.timestamp, getResources().getString(R.string.scan).toUpperCase());
        // Same layout and settings as buildInstalledNotification; only this title string differs.
        collapsedView.setTextViewText(R.id.content_title, getString(R.string.full_scan));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default_channel_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_small_shield);
        notificationBuilder.setContentTitle("");
        notificationBuilder.setContentText("");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(createPendingIntent());

        notificationBuilder.setCustomContentView(collapsedView);
        return notificationBuilder;
    }


    /**
     * Returns a built Notification rather than a builder, with the real-time-enabled title;
     * otherwise it matches the two builders above.
     */
    public Notification buildRealTimeNotification() {
        RemoteViews collapsedView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification_pkg_installed);
        collapsedView.setTextViewText(R.id.timestamp, getResources().getString(R.string.scan).toUpperCase());
        collapsedView.setTextViewText(R.id.content_title, getResources().getString(R.string.real_time_scan_enabled));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default_channel_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_small_shield);
        notificationBuilder.setContentTitle("");
        notificationBuilder.setContentText("");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder
                .setContentIntent(createPendingIntent());
        notificationBuilder.setCustomContentView(collapsedView);
        return notificationBuilder.build();
    }

    public boolean hasActiveNotifications()
    {
        boolean hasNotifications = false;
        try
        {
            // getActiveNotifications needs API 23, so older versions always report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                StatusBarNotification[] notifications = getNotificationManager().getActiveNotifications();

                // The array lists only this app's notifications that are still shown.
                if (notifications != null && notifications.length > 0)
                {
                    hasNotifications = true;
                }
            }
        }
        catch (Exception e)
        {

        }
        // Any exception from the query also yields false.
        return hasNotifications;
    }

}
