package nu.veldezo.event_core.feature.ranking

import android.widget.EditText
import app.start.AppUnderTest
import com.google.firebase.analytics.FirebaseAnalytics
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingTest {

    /** Opens event 2 (its relay is over) and its Ranking tab from the bottom navigation. */
    private fun AppUnderTest.openRanking() {
        openEvent(2)
        main.findViewById<android.view.View>(R.id.ranking_list)!!.performClick()
        settle()
    }

    @Test
    fun rankingTabShowsTheRaceRankingFromTheServer() = AppUnderTest().use { app ->
        app.openRanking()
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Relay 5 x 5 km", "Finished", "Overall", "Mixed teams")))
        // The server ranks finishers first, by time: Harbour, Lighthouse, then Tram, still on course.
        val names = texts.filter { it.startsWith("Team ") }
        assertEquals(listOf("Team Harbour", "Team Lighthouse", "Team Tram", "Team Ferry"), names)
        // Each row shows the rank, the initials, then the name.
        assertEquals("Team Harbour", texts[texts.indexOf("1") + 2])
    }

    @Test
    fun anotherRankingShowsOnlyTheParticipantsItsFilterKeeps() = AppUnderTest().use { app ->
        app.openRanking()
        app.click("Mixed teams")
        val names = app.texts().filter { it.startsWith("Team ") }
        assertEquals(listOf("Team Lighthouse", "Team Tram"), names)
    }

    @Test
    fun searchFindsOneParticipant() = AppUnderTest().use { app ->
        app.openRanking()
        app.click("Search")
        app.main.findViewById<EditText>(R.id.search_bar)!!.setText("tram")
        app.settle(200)
        val names = app.texts().filter { it.startsWith("Team ") }
        assertEquals(listOf("Team Tram"), names)
        assertFalse(app.texts().contains("Team Harbour"))
    }

    @Test
    fun pickedRaceAndOpenedParticipantAreLogged() = AppUnderTest().use { app ->
        app.openRanking()
        app.click("Relay 5 x 5 km")
        // The race list sheet: its row picks the race again.
        app.click("Relay 5 x 5 km")
        app.click("Team Lighthouse")
        // The participant's sheet opens over the ranking.
        assertEquals(2, app.texts().count { it == "Team Lighthouse" })
        val analytics = FirebaseAnalytics.getInstance(app.app)
        val params = { name: String -> analytics.eventParams[analytics.events.lastIndexOf(name)] }
        assertEquals("Relay 5 x 5 km", params("rankings_click_race").getString("race_name"))
        assertEquals(2002L, params("rankings_click_participant").getLong("participant_id"))
    }
}
