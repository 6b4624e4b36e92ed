package nu.veldezo.event_core.feature.settings.editprofile.country

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileCountryFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileCountryFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
