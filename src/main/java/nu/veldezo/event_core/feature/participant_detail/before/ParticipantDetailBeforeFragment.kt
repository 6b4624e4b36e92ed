/*
 * Shows a participant's pre-event detail page. On each view creation it shows or hides the
 * show-on-map button from the live-tracking feature flag. It then observes the participant from
 * the view model it shares with its parent fragment.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import flags.FeatureFlags
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.global.Feature
import app.participant.ParticipantObserver

@AndroidEntryPoint
class ParticipantDetailBeforeFragment : BaseFragment() {

    // Shared with the parent fragment that hosts the before/during pages
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })
    val binding by viewBinding(ParticipantDetailBeforeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val showOnMapButton = binding.showOnMapButton
        val feature = Feature.LIVE_TRACKING
        // The button is visible only while live tracking is enabled, and the flag is read once
        // each time the view is created.
        showOnMapButton.visibility = if (!FeatureFlags.instance.isEnabled(feature)) View.GONE else View.VISIBLE

        // Bound to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
    }

    companion object
}
