package nu.veldezo.event_core.feature.callera

import android.widget.EditText
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventScreensTest {

    private fun AppUnderTest.type(id: Int, text: String) {
        main.findViewById<EditText>(id)!!.setText(text)
        settle()
    }

    @Test
    fun searchOnTheMapNarrowsTheListAndItsCount() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.eventsFilterMapFragment)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("4 events", "City Marathon", "Lake Triathlon")))

        app.type(R.id.search_bar_input, "lake")

        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1 event", "Lake Triathlon")))
        assertFalse(app.texts().contains("City Marathon"))
    }

    @Test
    fun exploreShowsTheServersSocialLinksShortcutsAndRaces() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.explore)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("instagram", "youtube", "Parking", "Half Marathon")))
        assertFalse(app.texts().contains("Team rules"))
    }

    @Test
    fun searchEventsFindsAnEventByName() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.searchEventsFragment)
        app.settle()

        app.type(R.id.search_input, "relay")

        assertTrue(app.texts().toString(), app.texts().contains("Spring Relay"))
        assertFalse(app.texts().contains("City Marathon"))
    }

    @Test
    fun timetableListsTheProgrammeOfTheRaceTappedInTheProgram() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.programBottomSheetFragment)
        app.settle()

        app.click("Marathon")

        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Baggage drop opens", "Start pens close", "09:00")))
    }
}
