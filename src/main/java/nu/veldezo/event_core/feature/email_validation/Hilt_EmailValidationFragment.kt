package nu.veldezo.event_core.feature.email_validation

import app.main.HiltComponentFragment

/**
 * The Hilt base of EmailValidationFragment: takes its layout; EmailValidationFragment has no injected fields of its own.
 */
abstract class Hilt_EmailValidationFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
