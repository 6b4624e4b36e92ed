/*
 * Shows the race program in a bottom sheet. The view model's races LiveData feeds the recycler
 * adapter, and the loader is hidden whenever a non-null list arrives. The adapter is a lateinit
 * field that is only built in onViewCreated, so reading it before that throws. The binding
 * detaches the adapter from the recycler when the binding is destroyed.
 */
package nu.veldezo.event_core.feature.program

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import app.program.ProgramBottomSheetLambda
import app.program.ProgramRaceAdapter
import theme.AppTheme

@AndroidEntryPoint
class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    lateinit var adapter: ProgramRaceAdapter

    private val binding by viewBinding(
        FragmentProgramBottomSheetBinding::bind,
        onDestroy = { raceRecycler.adapter = null }
    )

    private val viewModel by viewModels<ProgramViewModel>()

    /**
     * Lazy, so the nav controller is looked up on first use rather than when the fragment is
     * constructed.
     */
    val resolver = lazy { findNavController() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.navigate()

        // Keep size changes of the container from animating its parent views
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        adapter = ProgramRaceAdapter(
            viewLifecycleOwner.lifecycleScope,
            ProgramBottomSheetLambda(this)
        )

        binding.loader.indeterminateTintList = AppTheme.color()
        binding.raceRecycler.adapter = adapter

        viewModel.races.observe(viewLifecycleOwner) {
            it?.let {
                binding.loader.isVisible = false
                // This callback runs after the diff is applied, so the scroll to the top sees the
                // new items.
                adapter.submitList(it) {
                    // Scroll recycler view to top when list is updated
                    binding.raceRecycler.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With the collapsed state skipped, the sheet opens fully expanded and closes straight
        // from expanded when dragged down.
        dialog.behavior.skipCollapsed = true
        return dialog
    }
}
