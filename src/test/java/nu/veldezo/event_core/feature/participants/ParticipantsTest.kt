/*
 * Covers event 1's participant lists and participant sheet: the find-participants list with its
 * race tabs and search, paging of search results, and following a participant either openly or
 * through a PIN. Each test navigates to its destination, settles, and then reads the screen texts.
 * Follows are also checked by asking the stub server's following endpoint with URL.readText, so a
 * follow is verified where it is stored and not only on screen. Tests that need other data write a
 * changed copy of the data file to a temp file and start AppUnderTest on it.
 */
package nu.veldezo.event_core.feature.participants

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import participants.ParticipantsAdapter
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class ParticipantsTest {

    @Test
    fun findParticipantsListsTheEventsParticipants() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.findParticipantsFragment)
        app.settle()

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Anna Lindqvist"))
        // Start numbers are shown with a leading #.
        assertTrue(texts.toString(), texts.contains("#102"))
        // Participants of another event are not listed.
        assertFalse(texts.contains("Team Harbour"))
    }

    @Test
    fun aRaceTabListsThatRacesParticipants() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.findParticipantsFragment)
        app.settle()
        // Picking a race tab limits the list to that race: a runner in it shows and a runner not
        // in it does not.
        app.click("Half Marathon")

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Johan Berg"))
        assertFalse(texts.contains("Anna Lindqvist"))
        // The picked tab is the highlighted one; the all-participants tab in front lists everyone again.
        val tabs = app.windows().flatMap { app.views(it) }.filterIsInstance<TextView>()
        // The picked tab's text colour must equal the default colour of the theme's accent tint.
        assertEquals(AppTheme.accentTint().defaultColor, tabs.first { it.text == "Half Marathon" }.currentTextColor)
        app.click(main.getString(R.string.ranking_all_participants_item))
        assertTrue(app.texts().contains("Anna Lindqvist"))
    }

    @Test
    fun followingShowsAgainComingBackFromFindParticipants() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        // Opens the followed-participants screen through its button, then goes to find
        // participants and back.
        main.findViewById<View>(R.id.favorites)!!.performClick()
        app.settle()
        app.click(main.getString(R.string.w2part_find_participants))
        main.onBackPressed()
        app.settle()

        // Back must return to the favourites destination and show its empty message again, since
        // nobody is followed.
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
        // Before any query, the search lists everyone, including the runner the query later
        // filters out.
        assertTrue(app.texts().contains("Erik Johansson"))

        // single requires exactly one EditText across all windows, the search bar.
        val searchBar = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().single()
        searchBar.setText("Svensson")
        app.settle()

        val texts = app.texts()
        assertTrue(texts.toString(), texts.contains("Maria Svensson"))
        assertFalse(texts.contains("Erik Johansson"))
    }

    @Test
    fun theSearchsLastRowBoundAgainBeforeTheNextPageArrivesAddsThatPageOnce() {
        // 25 more participants in event 1: 33 in all, a first page of 20 and a next page of 13.
        val data = JSONObject(AppUnderTest.dataFile.readText())
        val participants = data.getJSONArray("participants")
        // Each copy is made from the first participant's JSON and given ids 5000 to 5024 and start
        // numbers 700 to 724, so no two copies clash.
        repeat(25) { participants.put(JSONObject(participants.getJSONObject(0).toString()).put("id", 5000 + it).put("start_number", "${700 + it}")) }
        val file = File.createTempFile("participants", ".json").apply { writeText(data.toString()); deleteOnExit() }
        AppUnderTest(file.toPath()).use { app ->
            val main = app.openEvent(1)
            main.navController.navigate(R.id.findParticipantsFragment)
            app.settle()
            main.navController.navigate(R.id.action_search)
            app.settle()

            // Takes the last RecyclerView found with a ParticipantsAdapter as the search results
            // list.
            val results = app.windows().flatMap { app.views(it) }.filterIsInstance<RecyclerView>().last { it.adapter is ParticipantsAdapter }
            val adapter = results.adapter!!
            val holder = adapter.createViewHolder(results, 0)
            // Binds the last row twice before settling, so a second bind of that row happens while
            // the next page has not yet arrived.
            repeat(2) { adapter.bindViewHolder(holder, adapter.itemCount - 1) }
            app.settle()

            // 20 + 13 = 33, so the next page was added only once; had it been added twice, the
            // count would be 46.
            assertEquals(33, adapter.itemCount)
        }
    }

    @Test
    fun participantDetailShowsTheNameAndFollowsOnTheServer() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1004L))
        app.settle()
        assertTrue(app.texts().toString(), app.texts().contains("Oskar Andersson"))

        app.click(main.getString(R.string.general_follow))

        // Reads the server's following list directly, so the click must have reached the server
        // and not only changed the screen.
        val following = URL(app.server.apiUrl() + "events/1/following").readText()
        assertTrue(following, following.contains("Oskar Andersson"))
    }

    /**
     * Looks the id up across all windows and takes the last match. It throws if no view has that
     * id.
     */
    private fun AppUnderTest.view(id: Int): View = windows().flatMap { views(it) }.last { it.id == id }

    @Test
    fun theSheetsFollowToggleFollowsOnTheServer() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1004L))
        app.settle()

        app.view(R.id.follow_toggle).performClick()
        app.settle()

        val following = URL(app.server.apiUrl() + "events/1/following").readText()
        assertTrue(following, following.contains("Oskar Andersson"))
        // After following, the toggle offers to unfollow.
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.general_unfollow)))
    }

    @Test
    fun aPrivateParticipantIsFollowedByItsPinAndAWrongPinShakesAndClears() {
        // Maria Svensson's profile is private, with the PIN 2468.
        val data = JSONObject(File(StubServer.DATA_FILE).readText())
        // The participant at index 2 of the participants array gets a private profile with its
        // PIN, so following it needs that PIN.
        data.getJSONArray("participants").getJSONObject(2).put("profile", JSONObject("""{"id":9,"is_private":true,"pincode":"2468"}"""))
        val dataFile = File.createTempFile("pin", ".json").apply { writeText(data.toString()); deleteOnExit() }
        AppUnderTest(dataFile.toPath()).use { app ->
            val main = app.openEvent(1)
            main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1003L))
            app.settle()
            app.view(R.id.follow_toggle).performClick()
            app.settle()
            // A private participant's toggle leads to the PIN screen instead of following at once.
            assertEquals(R.id.followPinCodeFragment, main.navController.currentDestination?.id)

            "135".forEach { app.click(it.toString()) }
            // The fourth digit is checked at once: the dots shake.
            app.windows().flatMap { app.views(it) }.filterIsInstance<TextView>().last { it.text == "7" }.performClick()
            val indicator = app.view(R.id.indicator) as ViewGroup
            // The shake is an animation set on the dots' container, so it is checked before
            // settling lets it run.
            assertNotNull(indicator.animation)
            app.settle()
            // After settling, every dot is hidden, and the server's following list is checked to
            // confirm the wrong PIN followed no one.
            assertTrue((0 until indicator.childCount).none { indicator.getChildAt(it).visibility == View.VISIBLE })
            assertFalse(URL(app.server.apiUrl() + "events/1/following").readText().contains("Maria Svensson"))

            "2468".forEach { app.click(it.toString()) }
            assertTrue(URL(app.server.apiUrl() + "events/1/following").readText().contains("Maria Svensson"))
            // The participant's sheet opens, followed.
            assertEquals(R.id.participantDetailBottomSheetFragment, main.navController.currentDestination?.id)
            assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.general_unfollow)))
        }
    }
}
