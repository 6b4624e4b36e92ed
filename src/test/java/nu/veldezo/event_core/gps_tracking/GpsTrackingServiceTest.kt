/*
 * Checks that the GPS tracking service, started for participant 5 in race 7, posts one passing for
 * the finish loop to the stub server once simulated fixes reach it, and then stops itself. The
 * race is stored through the app's component before the service starts. The service is built with
 * Robolectric, fixes are pushed through the shadow LocationManager, and the main looper is
 * advanced by hand. The server is started before each test and closed after it.
 */
package nu.veldezo.event_core.gps_tracking

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.base.ApplicationComponent
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.eventapp.EventApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class GpsTrackingServiceTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as EventApplication

    @Before
    fun startServer() {
        server = StubServer.start()
        // Each test gets a fresh server, and the app's requests are sent to it before any service
        // or DAO is used.
        server.pointAppHere()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun passingTheFinishLoopPostsAGpsPassingAndStopsTracking() {
        // Fine location is granted on the shadow application before the service is created, so the
        // service runs with location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val component = app.generatedComponent() as ApplicationComponent
        val start = TimingLoop(id = 1, type = TimingLoopType.SPLIT, distance = 0.0)
        // The finish loop sits at 50.0, the race's full distance, so a fix about 50 m from the
        // start reaches it.
        val finish = TimingLoop(id = 2, type = TimingLoopType.FINISH, distance = 50.0, isSpeedCheck = true)
        runBlocking {
            // The race must be in the database before the service starts, because the intent
            // carries only its id, 7.
            component.raceDao.get().insert(
                Race(id = 7, start = ZonedDateTime.now(), distance = 50.0, sport = Sport.RUNNING, timelines = listOf(start, finish))
            )
        }

        val intent = Intent(app, GpsTrackingService::class.java)
            .putExtra("participant_id", 5L)
            .putExtra("race_id", 7L)
            .putExtra("service_type", GpsTrackingService.Type.DISTANCE)
        // create() and then startCommand(0, 1) run onCreate and then onStartCommand with flags 0
        // and start id 1, as the system would.
        val service = Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(GpsTrackingService.running.value!!)
        assertEquals("gps_tracking", shadowOf(service).lastForegroundNotification.channelId)

        // Two fixes about 50 m apart, 5 s apart: the second one reaches the finish loop.
        feed(52.0, 5.0)
        // Advances virtual time by 5 s, so the second fix comes 5 s after the first. A latitude
        // step of 0.00045° × about 111 km per degree gives about 50 m.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        feed(52.00045, 5.0)
        // The server's answer arrives off the main thread, so this polls for at most 50 × 100 ms =
        // 5 s. It idles the main looper each round so that posted work runs, and it stops sleeping
        // once a passing exists and the service has stopped itself.
        repeat(50) {
            // The service stops once the server has answered the passing.
            if (server.passings.isEmpty() || !shadowOf(service).isStoppedBySelf) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(1, server.passings.size)
        val passing = server.passings[0] as Map<*, *>
        // The posted JSON comes back with Double numbers, so loop id 2 and participant 5 are
        // compared as 2.0 and 5.0.
        assertEquals(2.0, passing["timeline_id"])
        assertEquals(5.0, passing["participant_id"])
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(GpsTrackingService.running.value!!)
    }

    private fun feed(latitude: Double, longitude: Double) {
        // The fix has 10 m accuracy and both wall-clock and elapsed-realtime stamps of now.
        // simulateLocation hands it to the GPS-provider listeners that FusedLocationProviderClient
        // registers.
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }
}
