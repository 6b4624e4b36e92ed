package nu.veldezo.event_core.data.model

/**
 * What a switch row on the settings screen toggles.
 */
enum class SettingsSwitchAction {
    USE_GPS,
    NEWSLETTER,
    GENERAL_UPDATES,
    LIVE_TRACKING_UPDATES,
    PRIVATE_ACCOUNT,
}
