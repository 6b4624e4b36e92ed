package repository2

import androidx.lifecycle.LiveData
import app.api.RaceService
import app.room.dao.PoiCacheDao
import app.room.dao.RaceDao
import ext.apiCall
import ext.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.ApiResponse
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import theme.AppTheme

class RaceRepository(
    val raceService: RaceService,
    val raceDao: RaceDao,
    val poiCacheDao: PoiCacheDao,
) {

    suspend fun retrieveRaces(): ApiResponse<List<Race>> {
        // Races always belong to the current theme's event id, unlike retrieveRacesWithRoute,
        // which takes it as a parameter.
        val eventId = AppTheme.eventId()

        return apiCall {
            // Retrieve races from service
            val races = raceService.getRaces(eventId)

            // Delete races that were removed
            raceDao.deleteAllExcept(races.map { it.id })

            // Save updated races
            raceDao.insertAll(races)

            // Return races
            races
        }
    }

    // Retrieve races including route, and timelines if requested, for the specified event id
    suspend fun retrieveRacesWithRoute(eventId: Long, withTimeline: Boolean): ApiResponse<List<Race>> {
        // Example: withTimeline true gives "route,timelines"; false gives just "route".
        val include = "route" + if (withTimeline) ",timelines" else ""

        // With timelines, existing rows only get timeline data updated; otherwise the races are
        // stored whole, as in retrieveRaces.
        return apiCall {
            // Retrieve races from service
            val races = raceService.getRacesIncluding(eventId, include)

            // Delete races that were removed
            raceDao.deleteAllExcept(races.map { it.id })

            // Save updated races
            // Carefully store timeline data only!
            if (withTimeline) raceDao.insertOrUpdateRaces(true, false, races)
            else raceDao.insertAll(races)

            // Return races
            races
        }
    }

    /**
     * The races of [eventId] as one response, fetched and stored as retrieveRacesWithRoute does;
     * without an id, -1 (no event) is asked for.
     */
    fun getRaces(eventId: Long?): Flow<ApiResponse<List<Race>>> = flow {
        emit(retrieveRacesWithRoute(eventId ?: -1L, false))
    }

    /**
     * The races of any event [eventId] with their routes, for that event's detail; nothing is
     * stored, so the selected event's races stay as they are. Empty when they cannot be fetched.
     */
    suspend fun loadResults(eventId: Long): List<Race> =
        apiCall { raceService.getRacesIncluding(eventId, "route") }.getData().orEmpty()

    /**
     * The rankings (standings) of every race of event [eventId], race by race; nothing is stored.
     * Empty when they cannot be fetched.
     */
    suspend fun loadStandings(eventId: Long): List<Ranking> =
        apiCall {
            raceService.getRaces(eventId).flatMap { race -> raceService.getRaceRankings(race.id, eventId) }
        }.getData().orEmpty()

    // Observe races in event
    fun observeRaces(): LiveData<List<Race>> = raceDao.getRacesLiveData()

    // Retrieve race from service
    suspend fun retrieveRace(raceId: Long): ApiResponse<Race> {
        return apiCall {
            // Retrieve race from service
            val race = raceService.getRace(raceId, AppTheme.eventId())

            // Save the received race
            raceDao.insert(race)

            // Return race
            race
        }
    }

    // Observe a race
    fun observeRace(raceId: Long): LiveData<Race?> = raceDao.getRaceLiveData(raceId)

    /**
     * Reads the local database only; no service call is made.
     */
    suspend fun loadRace(raceId: Long) = raceDao.getRace(raceId)

    // Clear all races and cached pois
    suspend fun clearCache() {
        raceDao.deleteAll()
        poiCacheDao.deleteAll()
    }

    // pois

    // Retrieve pois from service
    suspend fun retrievePois(raceId: Long): ApiResponse<List<Poi>> {
        // Each call stores the whole poi list for one race as a single PoiCache entry.
        return apiCall {
            // Retrieve results from service
            val pois = raceService.getRaceMarkers(raceId, AppTheme.eventId())

            // Save to local database
            poiCacheDao.insert(PoiCache(eventId = AppTheme.eventId(), raceId = raceId, pois = pois))

            // Return pois
            pois
        }
    }
}
