/*
 * One Robolectric test: a profile linked to start number 2 of event 2 must have that team's rank
 * drawn in the theme's primary colour in the ranking list, while another team's is not. Rows are
 * matched by rank text, which is found two texts before the team's name.
 */
package nu.veldezo.event_core.feature.ranking

import android.widget.TextView
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class RankingLinkedParticipantTest {

    @Test
    fun theParticipantLinkedToTheProfileIsHighlighted() = AppUnderTest().use { app ->
        // Another client links the profile to start number 2 of event 2: Team Lighthouse.
        app.request("POST", "events/2/profile", """{"event_settings":{"start_number":"2"}}""")
        app.openEvent(2)
        app.main.findViewById<android.view.View>(R.id.ranking_list)!!.performClick()
        app.settle()

        // Rank views from every window, told apart from other TextViews by their id.
        val titles = app.windows().flatMap { app.views(it) }.filterIsInstance<TextView>().filter { it.id == R.id.title }
        // Each row shows the rank (the title), the initials, then the name.
        val rankOf = { name: String -> app.texts().let { texts -> texts[texts.indexOf(name) - 2] } }
        // The rank view whose text is that team's rank; single fails if two rows show the same
        // rank.
        val titleOf = { name: String -> titles.single { it.text == rankOf(name) } }
        assertEquals(AppTheme.primaryColor(), titleOf("Team Lighthouse").currentTextColor)
        // A second team checks that the colour marks only the linked row.
        assertNotEquals(AppTheme.primaryColor(), titleOf("Team Harbour").currentTextColor)
    }
}
