/*
 * Checks that running RetrieveFavoritesCoroutine on a SavedEventsViewModel sets the saved-event
 * count, the pagination and the loading flag. It also checks that the favourites end up cached in
 * the local database. The repository is built from the application component's service, DAOs and
 * Moshi against a stub server, which is started before each test and closed after it.
 */
package app.savedevents

import android.os.Looper
import app.base.ApplicationComponent
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel
import nu.veldezo.eventapp.EventApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository2.EventRepository
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RetrieveFavoritesCoroutineTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        server.pointAppHere()
    }

    @After
    fun stopServer() = server.close()

    /**
     * The application is read again on each access, because Robolectric creates a new application
     * for each test.
     */
    private val component
        get() = (RuntimeEnvironment.getApplication() as EventApplication).generatedComponent() as ApplicationComponent

    @Test
    fun savedEventsGetTheirCountPaginationAndCache() = runBlocking {
        val repository = EventRepository(
            component.eventService.get(), component.eventDao.get(), component.eventRaceDao.get(),
            component.favoriteDao.get(), component.moshi.get()
        )
        // Two events are favourited first, so the count below is 2 and the DAO lists ids 2 then 3,
        // in that order.
        repository.fetchAndFavourite(2)
        repository.fetchAndFavourite(3)
        val viewModel = SavedEventsViewModel(repository)

        RetrieveFavoritesCoroutine(viewModel)()
        // Idling the main looper lets work that the coroutine posted there run before the
        // assertions read the values.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, viewModel.savedEventsCount.value)
        assertNotNull(viewModel.pagination)
        assertEquals(false, viewModel.loading.value)
        assertEquals(listOf(2L, 3L), component.favoriteDao.get().getFavouriteEvents()!!.events!!.map { it.id })
    }
}
