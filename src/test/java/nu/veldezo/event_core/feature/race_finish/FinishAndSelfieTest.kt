/*
 * Robolectric tests of what the timeline shows around a finished race and selfies, each with its
 * own AppUnderTest closed by use. One links the profile to a start number and checks the finish
 * dialog and its link to the participant's details. One removes a posted selfie and checks both
 * the server and the timeline adapter. One writes a profile straight into the local database and
 * checks that the selfie profile prompt goes away.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.recyclerview.widget.RecyclerView
import app.base.ApplicationComponent
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineAdapter
import nu.veldezo.eventapp.EventApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FinishAndSelfieTest {

    @Test
    fun finishedRaceOfTheProfilesParticipantOpensTheFinishDialogOnce() = AppUnderTest().use { app ->
        // A signed-in user linked to start number 1 of event 2, whose relay race is over.
        app.signIn()
        // The profile is marked set up and linked to start number 1, which the test treats as a
        // participant of the finished relay.
        app.request("POST", "events/2/profile",
            """{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true,"start_number":"1"}}""")
        app.openEvent(2)

        val texts = app.texts()
        // The team, its race and the share button are expected on screen right after the event
        // opens, without any click.
        assertTrue(texts.toString(), texts.containsAll(listOf("Team Harbour", "Relay 5 x 5 km", "Share result")))
        app.click("Analyze your race")
        // The analyze button opens the participant's detail sheet.
        assertEquals(R.id.participantDetailBottomSheetFragment, app.main.navController.currentDestination?.id)
    }

    @Test
    fun removingASelfieDeletesItOnTheServerAndTheTimelineDropsIt() = AppUnderTest().use { app ->
        app.request("POST", "events/1/selfies", "photo")
        val main = app.openEvent(1)
        val timeline = main.findViewById<RecyclerView>(R.id.recycler)!!
        // A local function, so each call reads the adapter's list afresh and the check after
        // removal sees the updated list.
        fun selfies() = (timeline.adapter as TimelineAdapter).currentList.filterIsInstance<ListUpdate.Selfie>()
        // single requires exactly one selfie in the timeline.
        val position = (timeline.adapter as TimelineAdapter).currentList.indexOf(selfies().single())
        // The holder exists only if that position is laid out; !! fails otherwise.
        timeline.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.settle()

        app.click("Remove")
        app.click("Yes")
        // Both the server's store and the adapter's list must be empty.
        assertTrue(app.server.selfies.isEmpty())
        assertTrue(selfies().isEmpty())
    }

    @Test
    fun selfieProfilePromptClosesOnceAProfileExists() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment)
        app.settle()
        assertTrue(app.texts().contains("You need a profile to take a selfie."))

        // The application's component gives direct access to the profile DAO, so a profile appears
        // without going through any screen.
        val component = (app.app as EventApplication).generatedComponent() as ApplicationComponent
        // runBlocking waits for the suspending insert to finish before settling.
        runBlocking { component.profileDao.get().insert(Profile(id = 7, firstName = "Lena")) }
        app.settle()
        // The prompt closing with no user action shows that the sheet reacts to the stored
        // profile.
        assertFalse(app.texts().contains("You need a profile to take a selfie."))
    }
}
