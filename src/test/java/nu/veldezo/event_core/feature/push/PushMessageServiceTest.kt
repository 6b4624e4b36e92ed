/*
 * Robolectric tests of PushMessageService, run against a StubServer that is started and pointed at
 * before each test and closed after it. One test feeds onMessageReceived a RemoteMessage built
 * from a raw Bundle. It then inspects the one notification posted, through the
 * NotificationManager's shadow, including the intent a tap sends. The other test feeds onNewToken
 * and checks both the token the server registered and the one kept in preferences. The service is
 * built with Robolectric.setupService, so its onCreate has run before either callback is called.
 */
package nu.veldezo.event_core.feature.push

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.prefs.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PushMessageServiceTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start()
        // The token test reads what the app sent from this server's pushTokens, so the app has to
        // be pointed here before the service runs.
        server.pointAppHere()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun pushedMessageShowsItsNotificationOnTheChannelItNames() {
        val service = Robolectric.setupService(PushMessageService::class.java)

        // The Bundle as FCM delivers it: the notification's fields under "gcm." keys, the data as they are.
        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "gcm.n.e" to "1",
                    "gcm.notification.title" to "Anna passed 10 km",
                    "gcm.notification.body" to "Split 00:45:12",
                    "gcm.notification.android_channel_id" to "live_tracking",
                    "from" to "sender",
                    "event_id" to "2",
                )
            )
        )

        // single fails if no notification or more than one was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("live_tracking", notification.channelId)
        assertEquals("Anna passed 10 km", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Split 00:45:12", notification.extras.getString(NotificationCompat.EXTRA_TEXT))

        // A tap opens the splash with the message's data, which reads "event_id" from the extras.
        val tapIntent = shadowOf(notification.contentIntent).savedIntent
        // resolveActivity shows which activity the tap intent reaches.
        assertEquals("nu.veldezo.event_core.feature.splash.SplashActivity", app.packageManager.resolveActivity(tapIntent, 0)!!.activityInfo.name)
        assertEquals("2", tapIntent.getStringExtra("event_id"))
        // The data key is carried into the extras but the "from" key is not.
        assertEquals(null, tapIntent.getStringExtra("from"))
    }

    @Test
    fun newTokenIsRegisteredAndKept() {
        val service = Robolectric.setupService(PushMessageService::class.java)
        // Task.result throws if the task has not completed, so this relies on the token being
        // ready at once in the test environment.
        val token = FirebaseMessaging.getInstance().token.result

        service.onNewToken(token)

        // The server keeps each registration under its token, with the device and app fields the
        // service sends.
        assertEquals(mapOf("token" to token, "device" to "android", "app" to "Rekordlopet"), server.pushTokens[token])
        // The token is also stored locally under "push_token".
        assertEquals(token, AppPreferences.defaultPreferences.getString("push_token", null))
    }
}
