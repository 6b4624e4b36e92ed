package nu.veldezo.event_core.feature.events_list

import app.main.HiltComponentFragment

/**
 * The Hilt base of EventsListFragment: takes its layout; its view model comes from the app's
 * view-model factory.
 */
abstract class Hilt_EventsListFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
