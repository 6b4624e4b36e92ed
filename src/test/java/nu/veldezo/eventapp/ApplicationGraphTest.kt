package nu.veldezo.eventapp

import app.base.ApplicationComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

    @Test
    fun eventFetchedThroughTheGraphIsStoredAndReadBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as EventApplication
        val component = app.generatedComponent() as ApplicationComponent
        assertSame(component.configBridge.get(), app.configBridge)

        val event = component.eventService.get().getEvent(2)
        assertEquals("Spring Relay", event.name)

        val dao = component.eventDao.get()
        dao.insert(event)
        assertEquals(event, dao.getEvent(2))
    }
}
