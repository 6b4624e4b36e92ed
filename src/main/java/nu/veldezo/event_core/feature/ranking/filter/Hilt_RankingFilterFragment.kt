package nu.veldezo.event_core.feature.ranking.filter

import app.main.HiltComponentFragment

/**
 * Base of [RankingFilterFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_RankingFilterFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
