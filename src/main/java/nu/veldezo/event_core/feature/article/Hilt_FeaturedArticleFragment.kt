package nu.veldezo.event_core.feature.article

import app.main.HiltComponentFragment

/**
 * Base of [FeaturedArticleFragment]: takes its layout; it has no injected fields.
 */
abstract class Hilt_FeaturedArticleFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
