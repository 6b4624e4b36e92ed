/*
 * Tests the app's dependency graph against the stub server. It checks that the component hands out
 * the application's own config bridge and that exactly three notification channels exist. It also
 * checks that an event fetched through the service survives a DAO round trip, that an unknown
 * sport parses as UNKNOWN, and that paged replies and request headers have the expected shape.
 */
package nu.veldezo.eventapp

import android.app.NotificationManager
import app.base.ApplicationComponent
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Sport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ApplicationGraphTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        server.pointAppHere()
    }

    @After
    fun stopServer() = server.close()

    private val app get() = RuntimeEnvironment.getApplication() as EventApplication
    private val component get() = app.generatedComponent() as ApplicationComponent

    @Test
    fun eventFetchedThroughTheGraphIsStoredAndReadBack() = runBlocking {
        // assertSame requires the very same instance, not an equal copy.
        assertSame(component.configBridge.get(), app.configBridge)
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels
        // The set must match exactly, so an extra or missing channel fails the test.
        assertEquals(setOf("general", "live_tracking", "gps_tracking"), channels.map { it.id }.toSet())

        val event = component.eventService.get().getEvent(2)
        assertEquals("Spring Relay", event.name)

        val dao = component.eventDao.get()
        dao.insert(event)
        // The event read back must equal the one fetched, so every field the DAO stores has to
        // round-trip.
        assertEquals(event, dao.getEvent(2))

        // A sport that the app doesn't know falls back to UNKNOWN instead of failing the parse.
        assertEquals(listOf(Sport.UNKNOWN), component.eventService.get().getEvent(4).sports)
    }

    @Test
    fun pagedRepliesAreReshapedAndRequestsCarryTheAppHeaders() = runBlocking {
        val service = component.eventService.get()
        // Asking for 3 of the server's 4 events gives ids 1 to 3 with a total of 4. Following the
        // next link gives the remaining id 4, and a null next link ends the paging.
        val first = service.getEventsLimited(3)
        assertEquals(listOf(1L, 2L, 3L), first.items.map { it.id })
        assertEquals(4, first.pagination?.total)

        val next = service.getEventPage(first.pagination!!.links!!.next!!)
        assertEquals(listOf(4L), next.items.map { it.id })
        assertNull(next.pagination!!.links!!.next)

        // Header names are case-insensitive in HTTP, so they are lowercased before lookup. These
        // are the headers of the page request, the last one sent.
        val headers = server.lastRequestHeaders.mapKeys { it.key.lowercase() }
        assertEquals(listOf("application/json"), headers["accept"])
        assertEquals(listOf("154"), headers["applicationid"])
        assertTrue(headers.containsKey("x-rekordlopet-version-code"))
    }
}
