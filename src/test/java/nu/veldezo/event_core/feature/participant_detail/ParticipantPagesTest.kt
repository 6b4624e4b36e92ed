/*
 * Opens the participant detail sheet by navigating with a participantId, then checks the page it
 * shows and where its share buttons lead. Participant 2001 of event 2 gets the after page with
 * splits and a share-result button. Participant 1004 of event 1 is someone else's result, whose
 * selfie first asks for a profile. Besides the screen text, the tests read the splits adapter's
 * list, the analytics events, and the navigation destination and back stack.
 */
package nu.veldezo.event_core.feature.participant_detail

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.start.AppUnderTest
import com.google.firebase.analytics.FirebaseAnalytics
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import splits.SplitsAdapter

@RunWith(RobolectricTestRunner::class)
class ParticipantPagesTest {

    @Test
    fun finishedParticipantShowsTheAfterPageWithItsSplits() = AppUnderTest().use { app ->
        val main = app.openEvent(2)
        // The global action opens the sheet over the current destination. The id is passed as a
        // Long, the type getLong reads back later.
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 2001L))
        app.settle()

        val texts = app.texts()
        // The after page with the splits the server computed from the participant's passings.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.pdet_share_result)))
        // In miles, the unit of the device's locale (en-US) while none is chosen.
        assertTrue(texts.toString(), texts.contains("0.00 mi"))
        // Searches every window, not only the activity's. single fails unless exactly one
        // RecyclerView has the splits id.
        val splits = app.windows().flatMap { app.views(it) }.filterIsInstance<RecyclerView>().single { it.id == R.id.splits }
        // Names and distances in metres are read from the adapter's list rather than the screen: 0
        // at the start, 10000 at the change-over and 25000 at the finish.
        assertEquals(listOf("Start", "Change-over 2", "Finish"), (splits.adapter as SplitsAdapter).currentList.map { it.name })
        assertEquals(listOf(0.0, 10000.0, 25000.0), (splits.adapter as SplitsAdapter).currentList.map { it.distance })
    }

    @Test
    fun theAfterPagesShareResultIsTrackedAndOpensThatParticipantsShareScreen() = AppUnderTest().use { app ->
        val main = app.openEvent(2)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 2001L))
        app.settle()

        app.click(main.getString(R.string.pdet_share_result))
        // The share click must also log its analytics event before navigating.
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("participant_detail_click_share_result"))
        assertEquals(R.id.participantShareBottomSheetFragment, main.navController.currentDestination?.id)
        // The share screen receives the same participant id as the sheet it was opened from.
        assertEquals(2001L, main.navController.currentBackStackEntry!!.arguments!!.getLong("participantId"))
    }

    @Test
    fun theSheetsShareOpensTheParticipantsShareScreenWhoseSelfieAsksForAProfile() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1004L))
        app.settle()

        app.click(main.getString(R.string.part_share))
        assertEquals(R.id.participantShareBottomSheetFragment, main.navController.currentDestination?.id)
        // The current fragment is reached through the nav host's primary navigation fragment so
        // its view model can be read. That view model holds the participant loaded for the share
        // screen.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ShareResultFragment
        assertEquals("Oskar Andersson", ViewModelProvider(fragment)[ShareResultViewModel::class.java].participant.value!!.fullName())

        // Someone else's result: a selfie needs a profile first.
        app.click(main.getString(R.string.share_result_selfie))
        assertEquals(R.id.selfieCreateProfileBottomSheetFragment, main.navController.currentDestination?.id)
    }
}
