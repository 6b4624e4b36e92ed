/*
 * Shows a participant's detail view, sharing ParticipantDetailViewModel with the parent fragment.
 * onViewCreated sets up a splits list and a stats list, then fills them from the view model's
 * LiveData, observed on the view lifecycle. The share button records a tracking event, then opens
 * the share sheet. When the binding is released, both adapters are detached.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import arguments.expectArguments
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import app.mellarel.MellaRelStatsAdapter
import app.mellarel.MultiSportsItemDecoration
import nu.veldezo.event_core.databinding.ParticipantDetailAfterBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragmentDirections
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import observers.SplitsLiveDataObserver
import observers.StatsLiveDataObserver
import splits.SplitsAdapter
import theme.AppTheme
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.MellaRelStatsItem

@AndroidEntryPoint
class ParticipantDetailAfterFragment : Hilt_ParticipantDetailAfterFragment() {

    // The list adapters are detached when the view binding is released
    val binding by viewBinding(ParticipantDetailAfterBinding::bind) { splits.adapter = null; mellarelStatsRecycler.adapter = null }
    /**
     * The view model is scoped to the parent fragment, so both fragments share one instance. This
     * fragment must be hosted inside a parent fragment or requireParentFragment throws.
     */
    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })
    val args by expectArguments()
    private var adapterLazy = lazy { MellaRelStatsAdapter(viewLifecycleOwner) }
    val adapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new lazy is made for each view, so every view gets an adapter tied to its own
        // viewLifecycleOwner, which exists only after the view is created.
        adapterLazy = lazy { MellaRelStatsAdapter(viewLifecycleOwner) }
        // The root layout must already have a LayoutTransition. This line keeps its animations
        // from spreading to ancestor views.
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        with(binding.mellarelStatsRecycler) {
            addItemDecoration(MultiSportsItemDecoration())
            // Inside this block, adapter resolves to the RecyclerView's own property, not the
            // fragment's SplitsAdapter field, so this assigns the mellarel adapter.
            adapter = adapterLazy.value
        }

        binding.splitsStartTime.setTextColor(AppTheme.primaryColor())
        binding.splits.adapter = adapter
        binding.shareResultButton.setText(R.string.pdet_share_result)
        // Opens the result sharing of the shown participant, tracked first
        binding.shareResultButton.setOnClickListener {
            // Taps before a participant has loaded do nothing.
            val participant = viewModel.participant.value ?: return@setOnClickListener
            viewModel.trackShareResult(participant.id)
            findNavController().navigate(ParticipantDetailBottomSheetFragmentDirections.actionParticipantDetailBottomSheetFragmentToParticipantShareBottomSheetFragment(participant.id))
        }

        viewModel.participant.observe(viewLifecycleOwner, StatsLiveDataObserver(this))
        viewModel.rankings.observe(viewLifecycleOwner, SplitsLiveDataObserver(this))
        viewModel.participantWithState.observe(
            viewLifecycleOwner,
        ) { splits -> adapter.submitSplits(splits, null) }

        // The first list in the pair decides visibility: if it is empty, the recycler is hidden.
        // Elements that are not MellaRelStatsItem are filtered out before submitting.
        viewModel.mellaRelRankings.observe(viewLifecycleOwner) { rankings ->
            binding.mellarelStatsRecycler.isVisible = rankings.first.isNotEmpty()
            adapterLazy.value.submitItems(rankings.first.filterIsInstance<MellaRelStatsItem>(), rankings.second, null)
        }
    }

    companion object
}
