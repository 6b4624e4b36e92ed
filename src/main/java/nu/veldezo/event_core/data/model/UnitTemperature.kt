/*
 * The temperature units a user can pick among UnitType options.
 */
package nu.veldezo.event_core.data.model

import unitoptions.UnitType

enum class UnitTemperature : UnitType {
    CELSIUS,
    FAHRENHEIT,
}
