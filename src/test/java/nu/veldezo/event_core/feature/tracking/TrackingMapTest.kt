package nu.veldezo.event_core.feature.tracking

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.start.AppUnderTest
import com.google.android.gms.maps.model.LatLng
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingMapTest {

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
        val route = (0 until coordinates.length()).map { coordinates.getJSONArray(it).let { point -> LatLng(point.getDouble(0), point.getDouble(1)) } }
        val timelines = race.getJSONArray("timelines")
        val loops = (0 until timelines.length()).map { timelines.getJSONObject(it) }
            .filter { !it.optBoolean("hidden", false) }.map { it.getString("name") }

        val map = (main.shownFragment() as TrackingMapFragment).googleMap!!
        assertEquals(listOf(route), map.polylines.map { it.points })
        assertEquals(loops, map.markers.map { it.title })
    }

    @Test
    fun eventsMapHoldsOneMarkerPerListedEvent() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.eventsFilterMapFragment)
        app.settle()

        val events = JSONObject(app.request("GET", "events")).getJSONArray("data")
        val expected = (0 until events.length()).map { events.getJSONObject(it) }
            .filter { it.has("latitude") }
            .associate { it.getString("name") to LatLng(it.getDouble("latitude"), it.getDouble("longitude")) }
        val map = (main.shownFragment() as EventsFilterMapFragment).map!!
        assertEquals(expected, map.markers.associate { (it.tag as Event).name to it.position })

        main.findViewById<android.widget.EditText>(R.id.search_bar_input)!!.setText("lake")
        app.settle()
        assertEquals(listOf("Lake Triathlon"), map.markers.map { (it.tag as Event).name })
    }
}
