package nu.veldezo.event_core.feature.events_search

import app.main.HiltComponentFragment

/**
 * The Hilt base of SearchEventsFragment: takes its layout; the fragment has no injected fields, its view models come
 * through the app's view-model factory.
 */
abstract class Hilt_SearchEventsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
