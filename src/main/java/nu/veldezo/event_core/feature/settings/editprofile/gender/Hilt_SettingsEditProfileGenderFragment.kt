package nu.veldezo.event_core.feature.settings.editprofile.gender

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileGenderFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileGenderFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
