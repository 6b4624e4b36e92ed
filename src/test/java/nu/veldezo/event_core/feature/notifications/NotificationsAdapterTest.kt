/*
 * Checks the notifications list at two levels. The adapter is tested alone by giving
 * submitNotifications a list and comparing currentList with the expected rows. The whole app is
 * tested by opening an event's notifications screen and looking at the screen, the stub server and
 * the uncaught exception handler. The adapter's list mixes header enums, notification objects and
 * plain strings for the empty and next-page rows.
 */
package nu.veldezo.event_core.feature.notifications

import android.view.View
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import java.io.File
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsAdapterTest {

    /**
     * The three callbacks are no-ops, since these tests read only the rows the adapter builds.
     */
    private fun adapter() = NotificationsAdapter({}, {}, {})

    @Test
    fun notificationsAreGroupedUnderRecentAndEarlierWithTheNextPageLast() {
        // Thirty minutes old counts as recent and two days old as earlier. The two are submitted
        // in reverse order, so each must be placed under its header whatever the input order.
        val recent = Notification.Article(1L, "recent", ZonedDateTime.now().minusMinutes(30))
        val earlier = Notification.OfficialResults(2L, "earlier", ZonedDateTime.now().minusDays(2))
        val adapter = adapter()

        adapter.submitNotifications(listOf(earlier, recent), hasNextPage = true)

        // With hasNextPage true, the "load_next" row closes the list after all the notifications.
        assertEquals(
            listOf(NotificationHeader.RECENT, recent, NotificationHeader.EARLIER, earlier, "load_next"),
            adapter.currentList
        )
    }

    @Test
    fun noNotificationsGiveOnlyTheEmptyRow() {
        val adapter = adapter()

        adapter.submitNotifications(emptyList(), hasNextPage = true)

        // An empty list gives only the "empty" row, even though a next page was reported.
        assertEquals(listOf("empty"), adapter.currentList)
    }

    @Test
    fun openingTheNotificationsMarksThemReadAndClearsTheTimelinesDot() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        assertTrue(main.findViewById<View>(R.id.unread_indicator)!!.isShown)

        main.findViewById<View>(R.id.notifications)!!.performClick()
        app.settle()
        // Opening the list must already have told the server the notifications were read, so the
        // unread count is zero.
        assertEquals("""{"count":0}""", app.request("GET", "events/1/notifications/unread"))
        // Going back to the timeline then checks that the unread dot was cleared on screen too.
        main.navController.popBackStack()
        app.settle()

        assertFalse(main.findViewById<View>(R.id.unread_indicator)!!.isShown)
    }

    @Test
    fun theFeaturedArticlesShareOpensItsAddress() {
        val data = File.createTempFile("article", ".json").apply {
            // Inserts a url field after the "Bring your ID" value in a temp copy of the data, so
            // the article has an address to share. The copy is deleted when the JVM exits.
            writeText(AppUnderTest.dataFile.readText().replace("\"Bring your ID\",", "\"Bring your ID\", \"url\": \"https://citymarathon.example/news/501\",")); deleteOnExit()
        }
        AppUnderTest(data.toPath()).use { app ->
            app.openEvent(1).findViewById<View>(R.id.notifications)!!.performClick()
            app.settle()
            app.click("Bib collection opens on Friday")
            app.click("Share")

            // The share must start an activity whose data is exactly the article's address.
            assertEquals("https://citymarathon.example/news/501", shadowOf(app.app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun aFailedLoadOfTheListIsNotLeftUncaught() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        val uncaught = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects anything thrown instead of letting it end the run. The previous handler is
        // restored in finally even if a step fails.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // Closing the server before the click makes the list's load fail.
            app.server.close()
            main.findViewById<View>(R.id.notifications)!!.performClick()
            app.settle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }

        // Nothing may reach the handler: the failed load must be dealt with inside the app.
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
