package nu.veldezo.event_core.feature.share_result

import app.main.HiltComponentFragment

/**
 * The Hilt base of ShareResultFragment: takes its layout; the fragment has no injected fields, its
 * view model comes through the app's view-model factory.
 */
abstract class Hilt_ShareResultFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
