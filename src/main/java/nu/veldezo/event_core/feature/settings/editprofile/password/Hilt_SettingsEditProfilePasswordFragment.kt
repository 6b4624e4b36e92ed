package nu.veldezo.event_core.feature.settings.editprofile.password

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfilePasswordFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfilePasswordFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
