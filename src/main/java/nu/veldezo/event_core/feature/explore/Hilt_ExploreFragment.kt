package nu.veldezo.event_core.feature.explore

import app.main.HiltComponentFragment

/**
 * The Hilt base of ExploreFragment: takes its layout; the fragment has no injected fields, its view models come
 * through the app's view-model factory.
 */
abstract class Hilt_ExploreFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
