package nu.veldezo.event_core.feature.participant_detail

import androidx.core.os.bundleOf
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipantStatsTest {

    @Test
    fun duringTheRaceTheSheetsStatsFollowTheServer() = AppUnderTest().use { app ->
        // The participant has passed the start of the marathon (race 11): the race is running for them.
        app.server.passings.add(mapOf("participant_id" to 1001, "timeline_id" to 111, "time" to "2026-05-09T10:00:00+02:00"))
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1001L))
        app.settle()
        assertTrue(app.texts().toString(), app.texts().contains("0%"))

        // A passing at 10 km reaches the server while the sheet stays open: its stats follow (10000 / 42195 m).
        app.server.passings.add(mapOf("participant_id" to 1001, "timeline_id" to 112, "time" to "2026-05-09T10:50:00+02:00"))
        // A round of the refresh waits twice 500 ms before its requests.
        app.settle(300)
        assertTrue(app.texts().toString(), app.texts().contains("24%"))
        // A running race's rounds ask for no multi-sport stats, which the marathon hasn't: no error bar.
        assertFalse(app.texts().toString(), app.texts().any { it.startsWith("No such endpoint") })
    }
}
