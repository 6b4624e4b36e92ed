/*
 * Shows all sponsors grouped by category in a bottom sheet that always opens fully expanded. The
 * view model exposes the category list as LiveData and starts a repository load when it is
 * created. The fragment builds the adapter first and then observes that LiveData, handing each new
 * list to the adapter.
 */
package nu.veldezo.event_core.feature.sponsor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSponsorListBottomSheetBinding
import sponsor.SponsorCategoryAdapter
import sponsor.SponsorSheetClickHandler
import theme.AppTheme

/**
 * Bottom sheet listing all sponsors by category
 */
@AndroidEntryPoint
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list_bottom_sheet) {
    val viewModel: SponsorViewModel by viewModels()

    /**
     * The layout is inflated from the id passed to the superclass constructor, so the binding
     * binds that existing view instead of inflating a new one.
     */
    val binding: FragmentSponsorListBottomSheetBinding by viewBinding(FragmentSponsorListBottomSheetBinding::bind)

    /**
     * This is assigned in onViewCreated before the observer is registered, because the observer
     * reads it and would throw if it were still uninitialized.
     */
    lateinit var adapter: SponsorCategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.sessionStore.trackView()

        // Keep layout changes from animating the parent hierarchy
        with(binding) {
            // Layout changes inside the container animate only within the container; without this,
            // the sheet's ancestors would animate too.
            container.layoutTransition.setAnimateParentHierarchy(false)

            // Theme colors
            loader.indeterminateTintList = AppTheme.primaryColor

            // Category recycler
            adapter = SponsorCategoryAdapter(SponsorSheetClickHandler(this@SponsorListBottomSheetFragment))
            // This handler holds the fragment, so sponsor clicks can act in this fragment's
            // context.
            sponsorRecycler.adapter = adapter
        }

        // Categories
        viewModel.sponsorCategories.observe(viewLifecycleOwner) { categories ->
            adapter.submitList(categories ?: emptyList())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Always expand
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With collapse skipped, dragging the sheet down dismisses it instead of stopping at peek
        // height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }
}
