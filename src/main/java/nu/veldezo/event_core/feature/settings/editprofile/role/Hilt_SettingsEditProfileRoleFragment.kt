package nu.veldezo.event_core.feature.settings.editprofile.role

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileRoleFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileRoleFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
