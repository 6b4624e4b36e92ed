package nu.veldezo.event_core.feature.settings.editprofile

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
