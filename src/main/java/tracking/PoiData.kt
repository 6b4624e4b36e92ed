package tracking

import nu.veldezo.event_core.data.model.Poi

/**
 * POI layer state; activePoi is nullable, so no POI need be active.
 */
data class PoiData(val visible: Boolean, val pois: List<Poi>, val activePoi: Poi?)
