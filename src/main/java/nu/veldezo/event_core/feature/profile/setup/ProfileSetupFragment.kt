/*
 * Runs the multi-step profile setup in a ViewPager2 whose pages cannot be swiped. The current step
 * is kept in a ProfileSetupViewModel stored in the profileSetup back-stack entry, so page
 * fragments that scope to the same entry share it. Selected pages write their position into it,
 * and its step state moves the pager back, so pages advance by changing the step. The adapter is
 * built from a user profile that MainViewModel emits, and a step equal to the page count starts
 * the finish path.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import app.profile.setup.ProfileSetupPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeOnce
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.AppTheme

@AndroidEntryPoint
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    /**
     * The block unregisters pageChangeCallback from the pager and pairs with the registration in
     * onViewCreated.
     */
    private val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Lazy, so the lookup happens only after the fragment is attached; getBackStackEntry throws if
     * profileSetup is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.profileSetup) }

    /**
     * Stored in the graph entry rather than in this fragment, so the page fragments reach the same
     * instance and the step outlives this view.
     */
    private val viewModel: ProfileSetupViewModel by createViewModelLazy(
        ProfileSetupViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    private val mainViewModel: MainViewModel by activityViewModels()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.setStep(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // Consumes the system back press so the setup can't be left this way
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.run {
            // With swiping off, only setStep moves the pager; up to three pages on each side of
            // the current one stay built.
            isUserInputEnabled = false
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.pagerIndicator.run {
            selectedColor = AppTheme.primaryColor()
            unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)
        }

        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.startNumberInfo.setOnClickListener {
            findNavController().navigate(R.id.startNumberInfoBottomSheetFragment)
        }

        mainViewModel.userProfile.observeOnce(viewLifecycleOwner) { profile ->
            binding.pager.adapter = ProfileSetupPagerAdapter(this, profile = profile)
        }

        // Moves without animation to the step held by the view model; a step past the last page
        // finishes the setup, and leaves once the server holds it (else stays on the last page).
        viewModel.stepState.observe(viewLifecycleOwner) { step ->
            if (step == binding.pager.adapter?.itemCount) viewLifecycleOwner.lifecycleScope.launch {
                // With 3 pages, step 3 equals itemCount and finishes the setup; if that fails,
                // setStep(2) returns to the last page. The launch runs in the view's lifecycle
                // scope.
                if (viewModel.onSetupFinished()) findNavController().navigate(R.id.action_profileSetupRoleFragment_to_mainFragment)
                else viewModel.setStep(step - 1)
            } else binding.pager.setCurrentItem(step, false)
        }

        viewModel.dialogEvents.observe(viewLifecycleOwner) { dialogModel ->
            // The dialog model this event carried is not known; the event only asks for a login.
            dialogModel
        }
    }

}
