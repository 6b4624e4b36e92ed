/*
 * Checks the tracking map's pager of followed participants, the race detail's points of interest,
 * unfollowing from the pager, and picking a race and a point of interest on the map's sheets.
 * follow marks participants as followed on the stub server before the event opens. The tests open
 * the map through the center button, then read the texts on screen or the map fragment's view
 * model and binding.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.location.LocationManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackingScreensTest {

    /**
     * Posts an empty body to the follow endpoint. Closing the output stream ends the body, and
     * reading the input stream completes the request before the test goes on.
     */
    private fun follow(app: AppUnderTest, participantId: Long) {
        val connection = URL(app.server.apiUrl() + "events/1/following/$participantId/follow").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.close()
        connection.inputStream.readBytes()
    }

    @Test
    fun trackingMapShowsTheRaceAndItsFollowedParticipants() = AppUnderTest().use { app ->
        follow(app, 1002)
        follow(app, 1005)
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle(150)

        val texts = app.texts()
        // The first race of the event is picked, and its followed participant is in the pager.
        assertTrue(texts.toString(), texts.contains("Marathon"))
        assertTrue(texts.toString(), texts.contains("Erik Johansson"))
        // A followed participant of another race is not.
        assertFalse(texts.toString(), texts.contains("Johan Berg"))

        // The participants button leads to the followed list.
        main.findViewById<View>(R.id.find_participants_button)!!.performClick()
        app.settle()
        assertEquals(R.id.favoritesFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun raceDetailListsThePointsOfInterest() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle()
        // The action opens the race detail, with raceId passed as a Long.
        main.navController.navigate(R.id.action_tracking_map_to_race_detail, bundleOf("raceId" to 11L))
        app.settle()

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Water station"))
        assertTrue(texts.toString(), texts.contains("First aid"))
    }

    @Test
    fun theMapsPagerListsOnlyTheFollowedParticipants() = AppUnderTest().use { app ->
        follow(app, 1002)
        val main = app.openEvent(1)
        // Oskar Andersson, of the same race, is cached once his sheet has been seen, but not followed.
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1004L))
        app.settle()
        // The sheet is popped before the map is opened.
        main.navController.popBackStack()
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle(150)

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Erik Johansson"))
        assertFalse(texts.toString(), texts.contains("Oskar Andersson"))
    }

    @Test
    fun unfollowInTheMapsPagerUnfollowsAndDropsTheParticipant() = AppUnderTest().use { app ->
        follow(app, 1002)
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle(150)

        // With only 1002 followed, the pager offers one Unfollow to click, and OK confirms it.
        app.click(main.getString(R.string.general_unfollow))
        app.click(main.getString(R.string.general_ok))
        app.settle(150)
        // The server's following list must no longer name him.
        assertFalse(app.request("GET", "events/1/following").contains("Erik Johansson"))
        assertFalse(app.texts().toString(), app.texts().contains("Erik Johansson"))
    }

    @Test
    fun theMapTakesTheRaceAndThePointOfInterestPickedOnItsSheets() = AppUnderTest().use { app ->
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.center_button)!!.performClick()
        app.settle()
        main.findViewById<View>(R.id.race_select)!!.performClick()
        app.settle()
        // The race is picked by clicking its name on the select sheet.
        app.click("Half Marathon")
        val map = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as TrackingMapFragment
        // Picking Half Marathon sets race 12 as the view model's selected race.
        assertEquals(12L, map.viewModel.selectedRaceId.value)
        assertEquals("Half Marathon", map.viewModel.raceDetails.value?.name)

        main.findViewById<View>(R.id.race_detail)!!.performClick()
        app.settle()
        app.click("Water station")
        // Picking a point returns to the tracking map instead of staying on the detail.
        assertEquals(R.id.tracking_map, main.navController.currentDestination?.id)
        assertEquals("Water station", map.viewModel.selectedPoi.value?.name)
        assertEquals("Water station", map.binding.poiSheet.title.text.toString())

        // The POI's distance followed the location; leaving the map ends those updates.
        main.navController.navigate(R.id.timeline)
        app.settle()
        // After navigating to the timeline, no location listener may remain registered.
        assertEquals(listOf<Any>(), shadowOf(main.getSystemService(LocationManager::class.java)).locationUpdateListeners)
    }
}
