package nu.veldezo.event_core.feature.ranking

import android.widget.ListView
import com.google.android.material.slider.RangeSlider
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingFilterTest {

    private fun AppUnderTest.teams() = texts().filter { it.startsWith("Team ") }

    /** Picks [text] in the list of the topmost dialog (its rows are not clickable views themselves). */
    private fun AppUnderTest.pick(text: String) {
        val list = views(windows().last()).filterIsInstance<ListView>().first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        settle()
    }

    @Test
    fun chosenGenderReloadsTheRankingAndResetBringsEveryoneBack() = AppUnderTest().use { app ->
        // Event 2's relay ranking, from the bottom navigation.
        app.openEvent(2)
        app.main.findViewById<android.view.View>(R.id.ranking_list)!!.performClick()
        app.settle()
        assertEquals(4, app.teams().size)

        // Filter: gender Female. The relay's teams have no gender, so the server keeps none of them.
        app.click("Filter")
        app.click("Gender")
        app.pick("Female")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Gender", "Female", "Reset")))
        app.click("Show results")
        assertTrue(app.texts().toString(), app.texts().contains("Overall"))
        assertEquals(emptyList<String>(), app.teams())

        // The stored filter is shown again; reset, after its confirmation, clears it.
        app.click("Filter")
        assertTrue(app.texts().toString(), app.texts().contains("Female"))
        app.click("Reset")
        app.click("OK")
        assertTrue(app.texts().toString(), app.texts().contains("Select gender"))
        app.click("Show results")
        assertEquals(listOf("Team Harbour", "Team Lighthouse", "Team Tram", "Team Ferry"), app.teams())
    }

    @Test
    fun ageRangeNarrowsTheRanking() = AppUnderTest().use { app ->
        val main = app.openEvent(2)
        main.findViewById<android.view.View>(R.id.ranking_list)!!.performClick()
        app.settle()

        // Ages 30 to 45: the server keeps the teams of those ages.
        app.click("Filter")
        app.click(main.getString(R.string.ranking_filter_title_age))
        app.views(app.windows().last()).filterIsInstance<RangeSlider>().first().values = listOf(30f, 45f)
        app.click(main.getString(android.R.string.ok))
        app.click("Show results")
        assertEquals(listOf("Team Harbour", "Team Lighthouse"), app.teams())
    }
}
