package nu.veldezo.event_core.feature.settings.editprofile.name

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileNameFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileNameFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
