package nu.veldezo.event_core.feature.participants

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipantsTest {

    @Test
    fun findParticipantsListsTheEventsParticipants() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.findParticipantsFragment)
        app.settle()

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Anna Lindqvist"))
        assertTrue(texts.toString(), texts.contains("#102"))
        // Participants of another event are not listed.
        assertFalse(texts.contains("Team Harbour"))
    }

    @Test
    fun followingShowsAgainComingBackFromFindParticipants() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.findViewById<View>(R.id.favorites)!!.performClick()
        app.settle()
        app.click(main.getString(R.string.w2part_find_participants))
        main.onBackPressed()
        app.settle()

        assertEquals(R.id.favoritesFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.w2part_following_empty)))
    }

    @Test
    fun searchNarrowsTheList() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.findParticipantsFragment)
        app.settle()
        main.navController.navigate(R.id.action_search)
        app.settle()
        assertTrue(app.texts().contains("Erik Johansson"))

        val searchBar = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().single()
        searchBar.setText("Svensson")
        app.settle()

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Maria Svensson"))
        assertFalse(texts.contains("Erik Johansson"))
    }

    @Test
    fun participantDetailShowsTheNameAndFollowsOnTheServer() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1004L))
        app.settle()
        assertTrue(app.texts().toString(), app.texts().contains("Oskar Andersson"))

        app.click(main.getString(R.string.general_follow))

        val following = URL(app.server.apiUrl() + "events/1/following").readText()
        assertTrue(following, following.contains("Oskar Andersson"))
    }
}
