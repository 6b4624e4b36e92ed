/*
 * Holds whether POIs are visible, the Poi list and the optional active one.
 */
package tracking

import nu.veldezo.event_core.data.model.Poi

data class PoiData(@JvmField val visible: Boolean, @JvmField val pois: List<Poi>, @JvmField val activePoi: Poi?)
