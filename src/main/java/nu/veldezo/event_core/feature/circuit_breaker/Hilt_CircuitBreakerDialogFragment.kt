package nu.veldezo.event_core.feature.circuit_breaker

import app.main.HiltComponentDialogFragment

/**
 * Base of [CircuitBreakerDialogFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_CircuitBreakerDialogFragment(contentLayoutId: Int) : HiltComponentDialogFragment(contentLayoutId)
