/*
 * Shows a participant's in-progress detail page: a multisport stats list, a splits list and
 * rankings. Each view creation attaches the two lists' adapters, then observes four streams from
 * the view model shared with the parent fragment, all bound to the view lifecycle. Splits go
 * straight into the splits adapter, and the other streams go to observer classes that receive this
 * fragment. The binding delegate gets a clearer that detaches both adapters when the binding is
 * dropped.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import arguments.expectArguments
import detail.ParticipantDetailObserver
import detail.RankingsObserver
import ext.viewBinding
import app.mellarel.MellaRelStatsAdapter
import app.mellarel.MultiSportsItemDecoration
import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import observers.MultiSportRankingsObserver
import splits.SplitsAdapter
import theme.AppTheme

@AndroidEntryPoint
class ParticipantDetailDuringFragment : BaseFragment() {
    val binding by viewBinding(ParticipantDetailDuringBinding::bind, AdapterClearer)

    // Shared with the parent fragment that hosts the before/during pages
    private val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    private val args by expectArguments()

    /**
     * Built with each view, on that view's lifecycle owner, which is unavailable before the view
     * exists.
     */
    lateinit var lazyAdapter: MellaRelStatsAdapter

    /**
     * Created once per fragment instance and reused across view recreations, unlike the stats
     * adapter.
     */
    private val splitsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Layout changes under the root then animate only inside the root, not in its ancestors.
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        // A new view's lifecycle owner needs a new adapter, so one is built for every view.
        lazyAdapter = MellaRelStatsAdapter(viewLifecycleOwner)
        binding.mellarelStatsRecycler.apply {
            addItemDecoration(MultiSportsItemDecoration())
            adapter = lazyAdapter
        }
        binding.splitsStartTime.setTextColor(AppTheme.primaryColor())
        binding.splits.adapter = splitsAdapter

        viewModel.participant.observe(viewLifecycleOwner, ParticipantDetailObserver(this))

        viewModel.rankings.observe(viewLifecycleOwner, RankingsObserver(this))

        viewModel.participantWithState.observe(viewLifecycleOwner) { splits -> splitsAdapter.submitSplits(splits, null) }

        viewModel.mellaRelRankings.observe(viewLifecycleOwner, MultiSportRankingsObserver(this))
    }

    // Releases the adapters when the view binding is cleared
    private object AdapterClearer : (ParticipantDetailDuringBinding) -> Unit {
        /**
         * Detaching lets the adapters, including the fragment-lived splits adapter, drop their
         * link to views that are being destroyed.
         */
        override fun invoke(binding: ParticipantDetailDuringBinding) {
            binding.mellarelStatsRecycler.adapter = null
            binding.splits.adapter = null
        }
    }

    companion object
}
