package nu.veldezo.event_core.feature.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.base.ApplicationComponent
import app.base.ServiceInjector
import app.prefs.AppPreferences
import app.room.dao.PassingDao
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import events.tracx.rekordlopet.R
import ext.getData
import ext.putValue
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import nu.veldezo.eventapp.EventApplication
import repository2.EventRepository
import repository2.NotificationsRepository
import repository2.ParticipantRepository
import repository2.PushTokenConfig

/**
 * The service that receives push messages. Its fields are set by app.base.ServiceInjector.
 */
class PushMessageService : FirebaseMessagingService() {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var passingDao: PassingDao

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var participantRepository: ParticipantRepository

    @Inject
    lateinit var pushTokenConfig: PushTokenConfig

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    override fun onCreate() {
        ServiceInjector((application as EventApplication).generatedComponent() as ApplicationComponent).injectPushMessageService(this)
        super.onCreate()
    }

    /**
     * Registers the new token and, as MainViewModel does, keeps it as "push_token" only when the
     * server took it, so that a logout deletes the token that is registered.
     */
    override fun onNewToken(token: String) {
        runBlocking {
            if (pushTokenConfig.updatePushToken(token).getData() != null) {
                val editor = AppPreferences.defaultPreferences.edit()
                editor.putValue("push_token" to token)
                editor.apply()
                AppLogger.i("PUSH_TOKEN: %s", token)
            }
        }
    }

    /**
     * Shows the message's notification on the channel that it names. A tap opens the launcher
     * activity (the splash) with the message's data as extras, as FCM does for a message that
     * arrives in the background: the splash reads "event_id" and hands the extras on to the main
     * activity.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification ?: return
        val notificationId = System.currentTimeMillis().toInt()

        val launchIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(packageName)
        message.data.forEach { (key, value) -> launchIntent.putExtra(key, value) }
        val contentIntent = PendingIntent.getActivity(
            this,
            notificationId,
            launchIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Channels general, live_tracking and gps_tracking are created by application.CoreApplication.
        val builder = NotificationCompat.Builder(this, notification.channelId ?: "general")
            .setSmallIcon(R.drawable.push_logo)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        NotificationManagerCompat.from(this).notify(notificationId, builder.build())
    }
}
