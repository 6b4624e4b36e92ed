package unitoptions

/**
 * A unit the settings screen lets the user pick: UnitDistance, UnitSpeed or UnitTemperature.
 */
interface UnitType
