/*
 * Runs the profile screen: it binds the layout, asks ProfileViewModel to load the profile and
 * turns the view model's LiveData signals into view changes and navigation. Button clicks push
 * one-shot events into the view model, and observers registered against the view lifecycle react
 * to them. The setup and profile events decide whether the screen leads to setup or shows the
 * profile. Activity results and changes of the current event reload the profile with the loading
 * flag. Every observer is registered in onViewCreated, so each new view gets a fresh set.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.login.callbacks.injectPreferences
import events.tracx.rekordlopet.R
import ext.observeBoolean
import ext.setTrueEvent
import ext.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import profile.callbacks.EventProfileQrClickListener
import profile.callbacks.ProfileLoadingObserver
import profile.callbacks.ProfileRegisterObserver
import profile.callbacks.ProfileSettingsLoginObserver
import result.ResultContract
import theme.AppTheme

/**
 * The layout ID passed to the generated Hilt base is the root that binding and the findViewById
 * lookups below read from.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    /**
     * Binds the view with [ProfileBindingFactory]
     */
    val binding by viewBinding(ProfileBindingFactory, null)

    // region Private properties

    /**
     * Lazy initialize the ViewModel
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Activity-scoped [MainViewModel]
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Lazily provided preferences
     */
    private val preferences by injectPreferences()

    /**
     * Both launchers are created as property initialisers, so registration happens while the
     * fragment is being constructed. The result value is ignored: any return reloads the profile
     * through the loading flag.
     */
    val permissionLauncher = registerForActivityResult(
        ResultContract()
    ) {
        viewModel.retrieveProfile(true)
    }

    val resultLauncher = registerForActivityResult(
        ResultContract()
    ) {
        viewModel.retrieveProfile(true)
    }

    // endregion Private properties

    // region Lifecycle methods

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The tint is set before the first load so the indicator already has the theme colour when
        // the overlay appears.
        binding.loadingIndicator.setIndeterminateTintList(AppTheme.color())
        // With no argument, this load goes through startLoading/stopLoading of the base view model
        // rather than the loading flag.
        viewModel.retrieveProfile()

        // Show the loading overlay while the profile loads
        viewModel.loading.observe(viewLifecycleOwner, ProfileLoadingObserver(this, 0))

        // The profile's own buttons: logging in and registering when logged out, else its QR code and the settings
        val (login, register, qr, settings) =
            listOf(R.id.loginButton, R.id.registerButton, R.id.qrButton, R.id.settingsButton).map { view.findViewById<View>(it)!! }
        // The !! above makes a layout without any of the four buttons crash here at view creation.
        // The buttons' parent is shown on the first value, so the row stays hidden until login
        // state is known.
        viewModel.loggedOut.observe(viewLifecycleOwner) { loggedOut ->
            (login.parent as View).isVisible = true
            login.isVisible = loggedOut
            register.isVisible = loggedOut
            qr.isVisible = !loggedOut
            settings.isVisible = !loggedOut
        }
        // The log-in, register and settings clicks only raise one-shot events. The observers
        // registered just below act on them, so a click is consumed once even across
        // re-observation.
        login.setOnClickListener { viewModel.loginEvent.setTrueEvent() }
        register.setOnClickListener { viewModel.registerEvent.setTrueEvent() }
        qr.setOnClickListener(EventProfileQrClickListener(this, 0))
        settings.setOnClickListener { viewModel.settingsEvent.setTrueEvent() }
        viewModel.loginEvent.observe(viewLifecycleOwner, ProfileSettingsLoginObserver(this, 1))
        viewModel.registerEvent.observe(viewLifecycleOwner, ProfileRegisterObserver(this, 1))
        viewModel.settingsEvent.observe(viewLifecycleOwner, ProfileSettingsLoginObserver(this, 0))
        viewModel.showQrEvent.observe(viewLifecycleOwner, ProfileLoadingObserver(this, 2))

        // Each profile load may answer with the setup event. The first answer leads away from this
        // screen; an answer of another load still running then is left alone.
        fun navigateFromProfile(directions: NavDirections) {
            // Navigating with profile-relative directions from another destination would throw, so
            // a second setup answer arriving after the first navigation is skipped.
            if (findNavController().currentDestination?.id == R.id.profile)
                findNavController().navigate(directions)
        }

        // Observe setup event
        viewModel.setupEventLiveData.observe(viewLifecycleOwner) {
            navigateFromProfile(
                ProfileFragmentDirections.setupProfile(true)
            )
        }

        // Show the profile once it is set up: its buttons, and the newsletter question once per event
        viewModel.profileEventLiveData.observe(viewLifecycleOwner, ProfileLoadingObserver(this, 1))

        // Reload the profile when the current event changes
        viewModel.currentEvent.observe(viewLifecycleOwner) {
            // currentEvent only emits on real changes. Because LiveData replays its latest value
            // to a new observer, this also fires right after registration when an event is already
            // known, adding an indicator-backed load to the initial one.
            viewModel.retrieveProfile(true)
        }

        // Observers for support
        observeBoolean(
            viewModel.supportLiveData,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.support()
            )
        }

        // Observers for linking number
        observeBoolean(
            viewModel.connectStartNumberLiveData,
            viewLifecycleOwner
        ) {
            // Two streams lead to the same destination: this one and the click events that
            // clickConnectStartNumber raises after tracking analytics.
            findNavController().navigate(
                ProfileFragmentDirections.connectStartNumber()
            )
        }
        observeBoolean(
            viewModel.logoutLiveData,
            viewLifecycleOwner
        ) {
            // logoutLiveData is raised by clickLogout once its analytics event has been tracked.
            findNavController().navigate(
                ProfileFragmentDirections.logout()
            )
        }

        observeBoolean(
            viewModel.profileEditLiveData,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.editProfile()
            )
        }
        observeBoolean(
            viewModel.notificationsLiveData,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.notifications()
            )
        }

        observeBoolean(
            viewModel.languageLiveData,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.language()
            )
        }
        observeBoolean(
            viewModel.helpLiveData,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.help()
            )
        }
        observeBoolean(
            viewModel.connectStartNumberClickEvents,
            viewLifecycleOwner
        ) {
            findNavController().navigate(
                ProfileFragmentDirections.connectStartNumber()
            )
        }
        observeBoolean(
            viewModel.settingsClickEvents,
            viewLifecycleOwner
        ) {
            // settingsClickEvents comes from clickSettings. This is separate from the settings
            // button's settingsEvent, which its own observer handles.
            findNavController().navigate(
                ProfileFragmentDirections.settings()
            )
        }
    }

    // endregion Lifecycle methods

}
