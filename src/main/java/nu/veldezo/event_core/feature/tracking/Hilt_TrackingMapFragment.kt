package nu.veldezo.event_core.feature.tracking

import app.main.HiltComponentFragment

/**
 * Base of [TrackingMapFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_TrackingMapFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
