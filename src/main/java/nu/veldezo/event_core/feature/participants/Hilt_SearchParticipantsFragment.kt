package nu.veldezo.event_core.feature.participants

import app.main.HiltComponentFragment

/**
 * Base of [SearchParticipantsFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_SearchParticipantsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
