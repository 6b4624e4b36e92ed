/*
 * Shows the event filter as an always-expanded bottom sheet dialog. Filter rows come from a
 * FilterAdapter built from the sports in the injected EventsFilterContract, with row events going
 * to a FilterListener for this fragment. Every filter the view model emits is submitted back to
 * the adapter. Reset writes a default EventFilter into the repository's filterFlow, and the
 * loading event swaps the loader for the list and confirm button.
 */
package nu.veldezo.event_core.feature.callera.filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import alrovio.EventsFilterContract
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import events.tracx.rekordlopet.R
import filterlist.FilterAdapter
import filterlist.FilterListener
import javax.inject.Inject
import model.EventFilter
import navigation.navArgsLazy
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import theme.AppTheme

@AndroidEntryPoint
class EventFilterBottomSheetFragment : Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {

    /**
     * Bound to the layout given to the constructor, through the FragmentEventFilterBinding bind
     * function.
     */
    private val binding by viewBinding(FragmentEventFilterBinding::bind)
    val viewModel by viewModels<EventFilterViewModel>()

    @Inject
    lateinit var configBridge: EventsFilterContract

    /**
     * Created in onViewCreated; reading it earlier throws.
     */
    lateinit var adapter: FilterAdapter

    private val navArgs by navArgsLazy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Don't animate the parent hierarchy on layout changes
        binding.toolbar.layoutTransition.setAnimateParentHierarchy(false)

        // Custom indeterminate color
        binding.loader.setIndeterminateTintList(AppTheme.color())

        // Handle reset click
        binding.reset.setOnClickListener { viewModel.filterRepository.filterFlow.value = EventFilter() }

        // Handle confirm click
        binding.buttonConfirm.setOnClickListener { dismiss() }

        // Setup adapter with options
        val fragmentManager = childFragmentManager
        val sports = configBridge.sports
        configBridge.onDismiss()
        adapter = FilterAdapter(
            fragmentManager = fragmentManager,
            sports = sports,
            collapseOnSelect = true,
            listener = FilterListener(this)
        )
        binding.recycler.adapter = adapter

        viewModel.isLoading.observe(viewLifecycleOwner) { }

        // Observe changes to the filter
        viewModel.filterState2.observe(viewLifecycleOwner) { filter ->
            adapter.submitFilter(filter)
        }

        // Loading hides the list and confirm button behind the loader, so the sheet cannot be
        // confirmed mid-load.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
            binding.buttonConfirm.isVisible = !loading
            binding.recycler.isVisible = !loading
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Always open expanded
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Together with the expanded state, skipCollapsed keeps the sheet from resting in the
        // collapsed state; dragging down hides it instead.
        dialog.behavior.skipCollapsed = true
        return dialog
    }
}
