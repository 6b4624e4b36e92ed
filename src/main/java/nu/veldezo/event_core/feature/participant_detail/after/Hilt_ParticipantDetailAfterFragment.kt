package nu.veldezo.event_core.feature.participant_detail.after

import app.main.HiltComponentFragment
import events.tracx.rekordlopet.R

/**
 * Base of [ParticipantDetailAfterFragment]: takes its layout; the page has no injected fields.
 */
abstract class Hilt_ParticipantDetailAfterFragment(contentLayoutId: Int = R.layout.participant_detail_after) :
    HiltComponentFragment(contentLayoutId)
