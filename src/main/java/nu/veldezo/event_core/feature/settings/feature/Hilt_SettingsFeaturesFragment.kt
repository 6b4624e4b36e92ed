package nu.veldezo.event_core.feature.settings.feature

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsFeaturesFragment: takes its layout; SettingsFeaturesFragment has no injected fields of its own.
 */
abstract class Hilt_SettingsFeaturesFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
