package notifications

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat

/**
 * Whether notifications of the channel [channelId] may be shown: notifications are on for the app
 * and the channel's importance is not NONE (before Android 8 there are no channels).
 */
fun NotificationManagerCompat.isChannelEnabled(channelId: String): Boolean =
    areNotificationsEnabled() && getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
