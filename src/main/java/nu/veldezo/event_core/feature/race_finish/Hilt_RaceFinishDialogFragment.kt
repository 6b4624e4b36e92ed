package nu.veldezo.event_core.feature.race_finish

import app.main.HiltComponentDialogFragment

/**
 * Base of [RaceFinishDialogFragment]: takes its layout; its view model comes from the app's factory.
 */
abstract class Hilt_RaceFinishDialogFragment(contentLayoutId: Int) : HiltComponentDialogFragment(contentLayoutId)
