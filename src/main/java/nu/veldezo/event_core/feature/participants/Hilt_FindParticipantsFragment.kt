package nu.veldezo.event_core.feature.participants

import app.main.HiltComponentFragment

/**
 * Base of [FindParticipantsFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_FindParticipantsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
