package nu.veldezo.event_core.feature.settings.units

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsUnitsFragment: takes its layout; SettingsUnitsFragment has no injected fields of its own.
 */
abstract class Hilt_SettingsUnitsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
