/*
 * Checks that the timeline's unread dot on event 1 is tinted with the theme's resolved
 * colorPrimary.
 */
package theme

import android.util.TypedValue
import android.widget.ImageView
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeColourTest {

    @Test
    fun viewsAreTintedWithTheThemesPrimaryColour() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        val primary = TypedValue().also { main.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

        // The timeline's unread dot takes the primary colour that the app hands its views.
        val dot = main.findViewById<ImageView>(R.id.unread_indicator)!!
        // A resolved colour of 0 would make the tint comparison pass trivially, so the test first
        // requires a non-zero primary.
        assertNotEquals(0, primary)
        assertEquals(primary, dot.imageTintList!!.defaultColor)
    }
}
