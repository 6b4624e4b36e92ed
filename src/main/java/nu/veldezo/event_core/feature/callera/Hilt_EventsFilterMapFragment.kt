package nu.veldezo.event_core.feature.callera

import app.main.HiltComponentFragment

/**
 * The Hilt base of EventsFilterMapFragment: takes its layout; the fragment has no injected fields, its view models come
 * through the app's view-model factory.
 */
abstract class Hilt_EventsFilterMapFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
