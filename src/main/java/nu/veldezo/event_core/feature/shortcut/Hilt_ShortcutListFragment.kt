package nu.veldezo.event_core.feature.shortcut

import app.main.HiltComponentFragment

/**
 * Base of [ShortcutListFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_ShortcutListFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
