package nu.veldezo.event_core.feature.notifications

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Notification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsAdapterTest {

    private fun adapter() = NotificationsAdapter({}, {}, {})

    @Test
    fun notificationsAreGroupedUnderRecentAndEarlierWithTheNextPageLast() {
        val recent = Notification.Article(1L, "recent", ZonedDateTime.now().minusMinutes(30))
        val earlier = Notification.OfficialResults(2L, "earlier", ZonedDateTime.now().minusDays(2))
        val adapter = adapter()

        adapter.submitNotifications(listOf(earlier, recent), hasNextPage = true)

        assertEquals(
            listOf(NotificationHeader.RECENT, recent, NotificationHeader.EARLIER, earlier, "load_next"),
            adapter.currentList
        )
    }

    @Test
    fun noNotificationsGiveOnlyTheEmptyRow() {
        val adapter = adapter()

        adapter.submitNotifications(emptyList(), hasNextPage = true)

        assertEquals(listOf("empty"), adapter.currentList)
    }
}
