/*
 * Drives the running app through its event screens in a Robolectric test, one scenario per test.
 * Each test builds an AppUnderTest inside use, so it is closed when the test ends. It reaches a
 * screen by opening an event and navigating, or by clicking labelled views, and then checks the
 * texts on screen. Almost every step is followed by settle() before anything is read, so the
 * assertions see the screen that step leads to. The expected titles and counts are tied to the
 * test data, so changing that data changes what these tests expect.
 */
package nu.veldezo.event_core.feature.callera

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventScreensTest {

    /**
     * Types into the EditText with the given id in the main activity and then settles. The !!
     * fails the test at once if the current screen has no view with that id.
     */
    private fun AppUnderTest.type(id: Int, text: String) {
        main.findViewById<EditText>(id)!!.setText(text)
        settle()
    }

    @Test
    fun searchOnTheMapNarrowsTheListAndItsCount() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        // Navigates straight to the map filter destination instead of tapping through the UI, so
        // only that screen is exercised.
        main.navController.navigate(R.id.eventsFilterMapFragment)
        app.settle()
        // The full text list is passed as the message so a failure shows what was on screen.
        // Before any search, four events are counted.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("4 events", "City Marathon", "Lake Triathlon")))

        // Searching "lake" leaves one event, and the count label switches to the singular form "1
        // event".
        app.type(R.id.search_bar_input, "lake")

        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1 event", "Lake Triathlon")))
        assertFalse(app.texts().contains("City Marathon"))
    }

    @Test
    fun exploreShowsTheServersSocialLinksShortcutsAndRaces() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.explore)
        app.settle()
        // The explore screen lists social link names, shortcut titles and a race from the event's
        // data together.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("instagram", "youtube", "Parking", "Half Marathon")))
        // The third shortcut shows beside the first two, with its link button.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Results service", "Directions", "Sign up")))
        assertFalse(app.texts().contains("Team rules"))
    }

    @Test
    fun searchEventsFindsAnEventByName() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.searchEventsFragment)
        app.settle()

        // The lowercase query "relay" must still find an event whose name is capitalised.
        app.type(R.id.search_input, "relay")

        assertTrue(app.texts().toString(), app.texts().contains("Spring Relay"))
        assertFalse(app.texts().contains("City Marathon"))
    }

    @Test
    fun timetableListsTheProgrammeOfTheRaceTappedInTheProgram() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.programBottomSheetFragment)
        app.settle()

        // Tapping the race's row in the program sheet opens its timetable, which is expected to
        // list its programme items and a start time.
        app.click("Marathon")

        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Baggage drop opens", "Start pens close", "09:00")))
    }

    @Test
    fun switchingEventsShowsTheChosenEventsTimeline() = AppUnderTest().use { app ->
        app.openEvent(1)
        app.click("Switch event")
        // Scrolls the event list to its last position so the rows at its end are laid out before
        // one of them is clicked by its text.
        app.main.findViewById<RecyclerView>(R.id.recycler)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        app.settle()
        app.click("Spring Relay")
        app.click("Go to event")

        // The chosen event's timeline items show and the first event's item is gone, so the switch
        // replaced the content rather than adding to it.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("The race", "The results are official")))
        assertFalse(app.texts().contains("Bib collection opens on Friday"))
    }

    @Test
    fun theFilterSheetsSportsNarrowTheMapsList() = AppUnderTest().use { app ->
        app.launch()
        // Running is picked on the start screen first. After Triathlon is chosen in the filter
        // sheet, the list counts 3 events including the triathlon, while a curling event stays
        // out.
        app.click("Running")
        app.click("Filter")
        app.click("Triathlon")
        app.click("Show events")

        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("3 events", "Lake Triathlon")))
        assertFalse(app.texts().contains("Winter Curling Cup"))
    }

    @Test
    fun theMapsSearchKeepsTheSportFilter() = AppUnderTest().use { app ->
        app.launch()
        app.click("Running")

        // With Running chosen, searching "lake" finds nothing: the search applies on top of the
        // sport filter, so the triathlon is not listed and the count reads 0 events.
        app.type(R.id.search_bar_input, "lake")

        assertTrue(app.texts().toString(), app.texts().contains("0 events"))
        assertFalse(app.texts().contains("Lake Triathlon"))
    }

    @Test
    fun aMapListRowOpensItsEvent() = AppUnderTest().use { app ->
        app.launch()
        app.click("Running")

        // Clicking a row of the map list opens the event sheet, recognised by its "Go to event"
        // button.
        app.click("City Marathon")

        assertTrue(app.texts().toString(), app.texts().contains("Go to event"))
    }

    @Test
    fun theTimelinesRegisterButtonOpensTheEvent() = AppUnderTest().use { app ->
        app.openEvent(1)

        app.click("Register now")

        // The register button leads to the event sheet, which shows both its "Go to event" button
        // and its standings.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Go to event", "Standings")))
    }

    @Test
    fun theEventSheetNamesEachStandingsRace() = AppUnderTest().use { app ->
        app.launch()

        app.click("City Marathon")

        // Each standings race is labelled as the race name and the standings name joined by a
        // middle dot.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Marathon · Overall", "Marathon · Women", "Half Marathon · Overall")))
    }

    @Test
    fun theOverviewStarShowsTheSavedState() = AppUnderTest().use { app ->
        app.launch()
        // Finds the star by walking from the event's name text up two parents to its row and
        // looking up the favourite CheckBox there. It is looked up again on each call because the
        // row may be rebound after a change.
        fun star() = app.views(app.windows().first()).first { (it as? TextView)?.text == "Lake Triathlon" }
            .let { (it.parent.parent as View).findViewById<CheckBox>(R.id.favourite)!! }

        // The first click saves the favourite without asking. Removing it asks for confirmation,
        // so Cancel keeps the star checked and OK clears it.
        star().performClick()
        app.settle()
        assertTrue(star().isChecked)

        star().performClick()
        app.click("Cancel")
        assertTrue(star().isChecked)

        star().performClick()
        app.click("OK")
        assertFalse(star().isChecked)
    }
}
