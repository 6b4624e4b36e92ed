package nu.veldezo.event_core.feature.settings.appearance

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsAppearanceFragment: takes its layout; SettingsAppearanceFragment has no injected fields of its own.
 */
abstract class Hilt_SettingsAppearanceFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
