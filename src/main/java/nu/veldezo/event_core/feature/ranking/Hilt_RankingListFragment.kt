package nu.veldezo.event_core.feature.ranking

import app.main.HiltComponentFragment

/**
 * Base of [RankingListFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_RankingListFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
