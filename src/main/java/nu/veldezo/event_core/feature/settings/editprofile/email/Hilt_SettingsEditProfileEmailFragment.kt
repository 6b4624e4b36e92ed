package nu.veldezo.event_core.feature.settings.editprofile.email

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileEmailFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileEmailFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
