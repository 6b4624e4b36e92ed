/*
 * Passes the layout id, defaulting to 0, to HiltComponentFragment.
 */
package nu.veldezo.event_core.feature.profile.setup

import app.main.HiltComponentFragment

abstract class Hilt_ProfileSetupGpsFragment(contentLayoutId: Int = 0) : HiltComponentFragment(contentLayoutId)
