package app.map

import updates.LocationSession

/**
 * What the live map keeps about the participant it follows: that participant's id and the
 * location updates running for it.
 */
class MapSettings {
    /** The followed participant; null when the map follows nobody. */
    var participantId: Long? = null

    /** The updates for [participantId]; null when none run. */
    var locationUpdates: LocationSession? = null
}
