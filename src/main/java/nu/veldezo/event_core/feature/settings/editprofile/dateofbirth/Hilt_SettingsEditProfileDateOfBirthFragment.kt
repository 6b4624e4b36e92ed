package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileDateOfBirthFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileDateOfBirthFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
