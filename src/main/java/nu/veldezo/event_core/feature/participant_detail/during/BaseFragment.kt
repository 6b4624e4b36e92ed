package nu.veldezo.event_core.feature.participant_detail.during

import app.main.HiltComponentFragment
import events.tracx.rekordlopet.R

/**
 * Hilt base of the participant detail during page: takes its layout; the page has no injected fields.
 */
abstract class BaseFragment : HiltComponentFragment(R.layout.participant_detail_during)
