package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsEditProfileStartNumberFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_SettingsEditProfileStartNumberFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
