package nu.veldezo.event_core.feature.ranking

import app.main.HiltComponentFragment

/**
 * Base of [SearchRankingFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_SearchRankingFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
