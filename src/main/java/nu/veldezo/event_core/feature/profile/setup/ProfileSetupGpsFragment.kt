/*
 * Shows the setup page that gets device location working before the setup moves on. Each onResume
 * reads whether location is on and whether fine-location permission is held, then pushes both into
 * ProfileSetupGpsViewModel. The view model's state picks the description, the button text and what
 * the button does: open location settings, request the permission, or, once ready, call
 * setLocationEnabled and advance the shared setup view model. Skip advances without that call.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import kotlinx.coroutines.launch
import app.profile.setup.setLocationEnabled
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import theme.AppTheme

@AndroidEntryPoint
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment(R.layout.fragment_profile_setup_gps) {

    private val binding by viewBinding(FragmentProfileSetupGpsBinding::bind)

    private val viewModel: ProfileSetupGpsViewModel by viewModels()

    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.profileSetup) }

    /**
     * Resolved from the same back-stack entry as the host fragment, so nextPage here moves the
     * host's pager.
     */
    private val setupViewModel: ProfileSetupViewModel by createViewModelLazy(
        ProfileSetupViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    /**
     * Registered as a field initializer, because launchers must be registered before the fragment
     * reaches the started state. The result feeds the same setter as onResume.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        viewModel.setPermissionGranted(isGranted)
    }

    /**
     * Falls back to -1 when the argument is missing, and the title then reads "-1. " followed by
     * the title text.
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    private val isLastPage by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onResume() {
        super.onResume()

        val lm = (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // isLocationEnabled needs API 28. On older versions, location counts as on if either the
        // network or the GPS provider is enabled.
        val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lm.isLocationEnabled
        } else {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        // Only shown here; the profile's GPS setting is the user's choice below.
        if (locationEnabled != viewModel.gpsEnabled.value) {
            // Assigned only when the reading differs, so an unchanged reading does not emit again.
            viewModel.gpsEnabled.value = locationEnabled
        }

        // Checked again on every resume, so a grant or revoke made in system settings is picked
        // up.
        val permissionGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        viewModel.setPermissionGranted(permissionGranted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, page 3 gives "3. " followed by the GPS title string.
        binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_gps_title))

        binding.skipButton.setTextColor(AppTheme.primaryColor)
        binding.skipButton.setOnClickListener { setupViewModel.nextPage() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.gpsDescription.text = getString(state.descriptionText)

            binding.enableGpsButton.text = getString(state.buttonText)
            // Set again on every state change, so a click acts on the state that was current when
            // it was set.
            binding.enableGpsButton.setOnClickListener {
                when (state) {
                    ProfileSetupGpsViewModel.GpsState.Disabled -> startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    ProfileSetupGpsViewModel.GpsState.PermissionNeeded -> permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    // The user's choice: GPS tracking on, then on (past the last page the setup finishes).
                    is ProfileSetupGpsViewModel.GpsState.Ready -> viewLifecycleOwner.lifecycleScope.launch {
                        // nextPage runs only after setLocationEnabled returns in this coroutine,
                        // and both are cancelled if the view is destroyed first.
                        setLocationEnabled(viewModel, true)
                        setupViewModel.nextPage()
                    }
                }
            }
        }
    }

    companion object
}
