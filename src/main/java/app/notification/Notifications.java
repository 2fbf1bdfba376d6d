package app.notification;

/**
 * The id the reminder notification is posted under, for cancelling it.
 */
public class Notifications {
    /**
     * This stays equal to the id the reminder is posted with, so a cancel always reaches it.
     */
    public static final int reminderId = NotificationIds.notificationId;
}
