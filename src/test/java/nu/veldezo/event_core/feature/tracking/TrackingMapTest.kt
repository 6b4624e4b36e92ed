/*
 * Checks the tracking map and the events map against the stub server's data, read back through
 * requests. It also checks GPS tracking for a participant of a race made to start now.
 * onTrackableMarathon rewrites the stub data into a temporary file, signs in with a linked,
 * GPS-enabled profile and opens the tracking map before running a test body. fix feeds a simulated
 * GPS location to the location manager. Tracking is followed from the start button to the
 * GpsTrackingService built by the test, the passing on the server and the stop command.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.start.AppUnderTest
import com.google.android.gms.maps.model.LatLng
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class TrackingMapTest {

    /**
     * The fragment on screen is the nav host child manager's primary navigation fragment.
     */
    private fun MainActivity.shownFragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun trackingMapDrawsTheRouteAndTimingLoopsOfTheSelectedRace() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle(150)

        val race = JSONObject(app.request("GET", "events/1/races/11?include=route,timelines"))
        val coordinates = race.getJSONObject("route").getJSONArray("coordinates")
        // Each route point is a [latitude, longitude] array, read in that order into a LatLng.
        val route = (0 until coordinates.length()).map { coordinates.getJSONArray(it).let { point -> LatLng(point.getDouble(0), point.getDouble(1)) } }
        val timelines = race.getJSONArray("timelines")
        // A loop counts as visible unless its hidden flag is true; a missing flag defaults to
        // false.
        val loops = (0 until timelines.length()).map { timelines.getJSONObject(it) }
            .filter { !it.optBoolean("hidden", false) }.map { it.getString("name") }

        val map = (main.shownFragment() as TrackingMapFragment).googleMap!!
        // The map must hold exactly one polyline, carrying the route's points in order.
        assertEquals(listOf(route), map.polylines.map { it.points })
        // The POI layer (loops and race markers) is hidden until switched on.
        assertEquals(loops, map.markers.filter { it.isVisible }.map { it.title })
    }

    @Test
    fun eventsMapHoldsOneMarkerPerListedEvent() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.eventsFilterMapFragment)
        app.settle()

        val events = JSONObject(app.request("GET", "events")).getJSONArray("data")
        // Only events with a latitude are expected to get a marker. Both sides map event name to
        // position, so order does not matter, and two events of one name would count once.
        val expected = (0 until events.length()).map { events.getJSONObject(it) }
            .filter { it.has("latitude") }
            .associate { it.getString("name") to LatLng(it.getDouble("latitude"), it.getDouble("longitude")) }
        val map = (main.shownFragment() as EventsFilterMapFragment).map!!
        assertEquals(expected, map.markers.associate { (it.tag as Event).name to it.position })

        main.findViewById<android.widget.EditText>(R.id.search_bar_input)!!.setText("lake")
        app.settle()
        // The lower-case query "lake" leaves exactly the "Lake Triathlon" marker, so the filter
        // ignores case.
        assertEquals(listOf("Lake Triathlon"), map.markers.map { (it.tag as Event).name })
    }

    /**
     * Opens the tracking map of the marathon (race 11, changed by [edit]), which starts now, for a
     * signed-in user linked to its start number 101 with GPS tracking on, and runs [test] there.
     */
    private fun onTrackableMarathon(edit: (JSONObject) -> Unit = {}, test: (AppUnderTest, MainActivity, LocationManager) -> Unit) {
        // The stub data is read, its first race is changed, and the result is written to a
        // temporary file that this test's server serves.
        val data = JSONObject(File(StubServer.DATA_FILE).readText())
        val race = data.getJSONArray("races").getJSONObject(0)
        // The start is now, cut to whole seconds, minus 1 s. The race has therefore just begun,
        // and its start string carries no fraction of a second.
        race.put("start", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).minusSeconds(1).toString())
        // edit runs after the start is set, so it can replace that start.
        edit(race)
        // deleteOnExit removes the file when the JVM exits, not when the test ends.
        val dataFile = File.createTempFile("tracking", ".json").apply { writeText(data.toString()); deleteOnExit() }
        AppUnderTest(dataFile.toPath()).use { app ->
            shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locationManager = app.app.getSystemService(LocationManager::class.java)!!
            shadowOf(locationManager).setLocationEnabled(true)
            app.signIn()
            // Links the user to start number 101 with setup done and gps_enabled set.
            app.request("POST", "events/1/profile", """{"event_settings":{"setup":true,"start_number":"101","gps_enabled":true}}""")
            val main = app.openEvent(1)
            main.navController.navigate(R.id.profile)
            app.settle()
            main.findViewById<View>(R.id.center_button)!!.performClick()
            app.settle(150)
            test(app, main, locationManager)
        }
    }

    /**
     * Simulates a GPS_PROVIDER fix with 10 m accuracy, stamped with both the current wall-clock
     * time and the elapsed-realtime clock.
     */
    private fun LocationManager.fix(latitude: Double, longitude: Double) = shadowOf(this).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 10f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })

    @Test
    fun gpsTrackingStartedFromTheMapSendsThePassingOfASpeedCheckLoop() = onTrackableMarathon { app, main, locationManager ->
        val startButton = main.findViewById<View>(R.id.gps_start_button)!!
        assertTrue(startButton.isShown && startButton.isEnabled)
        startButton.performClick()
        app.settle()
        // The click only starts the service. The test builds GpsTrackingService itself from that
        // intent, creates it and delivers a start command with flags 0 and start id 1.
        val intent = shadowOf(app.app).nextStartedService
        assertEquals(GpsTrackingService::class.java.name, intent.component!!.className)
        Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1)

        // A fix on the half-way loop, the race's speed-check loop.
        val half = JSONObject(app.request("GET", "events/1/races/11?include=route,timelines")).getJSONArray("timelines")
            .let { loops -> (0 until loops.length()).map { loops.getJSONObject(it) } }.single { it.optBoolean("is_speed_check") }
        // Exactly one timeline of the race may carry is_speed_check, or single fails.
        locationManager.fix(half.getDouble("latitude"), half.getDouble("longitude"))
        // Polls up to 50 times, settling between checks, until the server holds a passing.
        repeat(50) { if (app.server.passings.isEmpty()) app.settle(3) }

        val participant = JSONObject(app.request("GET", "events/1/profile")).getJSONObject("participant")
        // single fails if more than one passing arrived.
        val passing = app.server.passings.single() as Map<*, *>
        assertEquals(half.getLong("id").toDouble(), passing["timeline_id"])
        assertEquals(participant.getLong("id").toDouble(), passing["participant_id"])

        // The map's GPS stop button asks first; its OK sends the service the stop command.
        main.findViewById<View>(R.id.gps_stop_button)!!.performClick()
        app.settle()
        app.click(main.getString(R.string.general_ok))
        // Confirming starts the service again, with action_stop_service as the intent's action.
        assertEquals("action_stop_service", shadowOf(app.app).nextStartedService.action)
    }

    /**
     * The start is moved four years back from now, same day and time, so the race lies in the past
     * and the GPS start button must not be shown.
     */
    @Test
    fun theMarathonOnThisDayOfAnEarlierYearOffersNoGpsStart() = onTrackableMarathon(
        { race -> race.put("start", OffsetDateTime.now(ZoneOffset.UTC).minusYears(4).toString()) }
    ) { _, main, _ ->
        assertFalse(main.findViewById<View>(R.id.gps_start_button)!!.isShown)
    }

    /**
     * The race's first timeline is made to require the start location before the map opens.
     */
    @Test
    fun aStartThatNeedsTheStartLocationIsRefusedOutsideTheStartZone() = onTrackableMarathon(
        { race -> race.getJSONArray("timelines").getJSONObject(0).put("requires_start_location", true) }
    ) { app, main, locationManager ->
        // 1 km north of the start line: refused, nothing sent.
        locationManager.fix(59.3383, 18.0686)
        app.settle()
        main.findViewById<View>(R.id.gps_start_button)!!.performClick()
        app.settle()
        // A refused start shows the not-in-range toast text.
        assertEquals(main.getString(R.string.gps_tracking_not_in_range_of_start_location), ShadowToast.getTextOfLatestToast())
        assertTrue(app.server.passings.isEmpty())

        // On the start line: the start loop's passing is sent.
        locationManager.fix(59.3293, 18.0686)
        app.settle()
        main.findViewById<View>(R.id.gps_start_button)!!.performClick()
        // Uses the same polling as the speed-check test, until one passing is on the server.
        repeat(50) { if (app.server.passings.isEmpty()) app.settle(3) }
        assertEquals(111.0, (app.server.passings.single() as Map<*, *>)["timeline_id"])
    }
}
