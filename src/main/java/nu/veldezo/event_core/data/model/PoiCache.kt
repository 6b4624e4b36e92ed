package nu.veldezo.event_core.data.model

import androidx.room.Entity

/**
 * The POIs of one race of one event, cached as a JSON list in table "poi_cache".
 */
@Entity(tableName = "poi_cache", primaryKeys = ["eventId", "raceId"])
data class PoiCache(
    val eventId: Long,
    val raceId: Long,
    val pois: List<Poi>?,
)
