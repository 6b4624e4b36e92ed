package nu.veldezo.event_core.feature.participant_detail

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ParticipantDetailBottomSheetFragment]: takes its layout; the sheet has no injected fields.
 */
abstract class Hilt_ParticipantDetailBottomSheetFragment(contentLayoutId: Int) :
    HiltComponentBottomSheetFragment(contentLayoutId)
