/*
 * Treats a channel as enabled unless it exists with importance NONE, so an unknown channel id
 * counts as enabled.
 */
package app.guide.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class NotificationChannelUtil {
    public static boolean isChannelEnabled(NotificationManager mgr, String channelId) {
        NotificationChannel channel = mgr.getNotificationChannel(channelId);
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
