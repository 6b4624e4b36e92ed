package nu.veldezo.event_core.feature.settings.pincode

import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsPinCodeFragment: takes its layout; SettingsPinCodeFragment has no injected fields of its own.
 */
abstract class Hilt_SettingsPinCodeFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
