package nu.veldezo.event_core.data.model

/**
 * What a button row on the settings and edit-profile screens does.
 */
enum class SettingsButtonAction {
    IMAGE,
    NAME,
    DATE_OF_BIRTH,
    GENDER,
    EMAIL,
    PASSWORD,
    NATIONALITY,
    ROLE,
    START_NUMBER,
    DELETE_PROFILE,
    LOG_IN,
    REGISTER,
    LOG_OUT,
    EDIT_PROFILE,
    FEATURES,
    UNITS,
    APPEARANCE,
    FEEDBACK,
    PRIVACY_POLICY,
    TERMS_OF_USE,
    ABOUT,
}
