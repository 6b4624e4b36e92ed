package nu.veldezo.event_core.feature.article

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ArticleBottomSheetFragment]: takes its layout; it has no injected fields.
 */
abstract class Hilt_ArticleBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
