/*
 * Holds the reminder notification's fixed id and channel name, and caches the system
 * NotificationManager.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.valrato.water.reminder.app.WaterApp;

/**
 * The reminder notification's channel, id and manager.
 */
public class NotificationIds {
    public static final int notificationId = 1001;
    public static final String channelId = "drink_water_reminder";
    public static NotificationManager notificationManager;

    /**
     * Must run before getNotificationManager, which returns null until then.
     */
    public static void initialize() {
        notificationManager = (NotificationManager) WaterApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
