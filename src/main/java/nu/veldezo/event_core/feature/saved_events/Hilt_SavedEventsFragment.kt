package nu.veldezo.event_core.feature.saved_events

import app.main.HiltComponentFragment

/**
 * The Hilt base of SavedEventsFragment: takes its layout; its view models come from the app's
 * view-model factory.
 */
abstract class Hilt_SavedEventsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
