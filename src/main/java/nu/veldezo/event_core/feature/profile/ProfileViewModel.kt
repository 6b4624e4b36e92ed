package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.observers2.NavigationEvent
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.getData
import ext.mediateBoolean
import ext.setTrue
import ext.setTrueEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import profile.callbacks.ProfileResult
import repository2.ProfileRepository
import theme.AppTheme

/**
 * Loads the profile, decides between the setup flow and the profile dashboard, and exposes click
 * signals for the fragment to turn into navigation.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: ProfileRepository,
    val analytics: NavigationEvent
) : BaseViewModel() {

    // region Properties

    /**
     * Mutable delegate livedata
     */
    private val connectStartNumberMutable =
        MutableLiveData<Boolean>()
    val connectStartNumberLiveData =
        connectStartNumberMutable.mediateBoolean()
    private val logoutMutable =
        MutableLiveData<Boolean>()
    val logoutLiveData =
        logoutMutable.mediateBoolean()
    private val supportMutable =
        MutableLiveData<Boolean>()
    val supportLiveData =
        supportMutable.mediateBoolean()
    val profileEditMutable =
        MutableLiveData<Boolean>()
    val profileEditLiveData =
        profileEditMutable.mediateBoolean()
    private val notificationsMutable =
        MutableLiveData<Boolean>()
    val notificationsLiveData =
        notificationsMutable.mediateBoolean()
    private val languageMutable =
        MutableLiveData<Boolean>()
    val languageLiveData =
        languageMutable.mediateBoolean()
    private val helpMutable =
        MutableLiveData<Boolean>()
    val helpLiveData =
        helpMutable.mediateBoolean()

    /**
     * Click signals of the profile's favourites, find-participants and QR buttons
     */
    @JvmField
    val favoritesEvent = MutableLiveData<Boolean>()
    @JvmField
    val findParticipantsEvent = MutableLiveData<Boolean>()
    @JvmField
    val showQrEvent = SingleLiveEvent<Boolean>()

    /**
     * Click signals of the profile's log-in, register (logged out) and settings buttons
     */
    @JvmField
    val loginEvent = SingleLiveEvent<Boolean>()
    @JvmField
    val registerEvent = SingleLiveEvent<Boolean>()
    @JvmField
    val settingsEvent = SingleLiveEvent<Boolean>()

    /**
     * Whether no one is logged in: the profile then offers logging in and registering
     */
    val loggedOut = MutableLiveData<Boolean>()

    private val connectStartNumberClicks =
        MutableLiveData<Boolean>()
    val connectStartNumberClickEvents =
        connectStartNumberClicks.mediateBoolean()
    private val settingsClicks =
        MutableLiveData<Boolean>()
    val settingsClickEvents =
        settingsClicks.mediateBoolean()

    private val loadingFlag =
        MutableLiveData(false)

    /**
     * Loading flag, set while the profile is retrieved with a loading indicator
     */
    override val loading = loadingFlag

    val currentEvent =
        repository.observeProfile().distinctUntilChanged()

    private val listUpdates =
        MutableLiveData<List<ListUpdate>>()

    val listUpdateData = listUpdates

    private val events =
        MutableLiveData<List<Event>>()

    /**
     * Retrieved [Event]s
     */
    val eventData = events

    private val setupEventMutable =
        SingleLiveEvent<Boolean>()

    /**
     * If we need to set up our profile
     */
    val setupEventLiveData = setupEventMutable

    private val profileEventMutable =
        SingleLiveEvent<Boolean>()

    /**
     * If we can show profile details
     */
    val profileEventLiveData = profileEventMutable

    // endregion Properties

    // region Click methods

    /**
     * Tracks the connect start number click and emits it
     */
    fun clickConnectStartNumber() {
        analytics.sender.track(
            AnalyticsEvent(
                "profile_click_connect_start_number",
                AnalyticsParams.Basic()
            )
        )
        // The fragment observes connectStartNumberClickEvents and navigates to connectStartNumber.
        connectStartNumberClicks.setTrue()
    }

    /**
     * Tracks the log out click and emits it
     */
    fun clickLogout() {
        analytics.sender.track(
            AnalyticsEvent(
                "profile_click_logout",
                AnalyticsParams.Basic()
            )
        )
        logoutMutable.setTrue()
    }

    /**
     * Tracks the settings click and emits it
     */
    fun clickSettings() {
        analytics.sender.track(AnalyticsEvent("profile_click_settings", AnalyticsParams.Basic()))
        settingsClicks.setTrue()
    }

    // endregion Click methods

    // region Profiles

    /**
     * Retrieve the current profile
     */
    fun retrieveProfile(
        showLoadingIndicator: Boolean = false,
        onProfileLoaded: (() -> Unit)? = null
    ) {
        // When f() is false this returns before any loading state changes, and onProfileLoaded is
        // never called.
        loggedOut.value = !androidx.fragment.app.t0_2.f()
        if (!androidx.fragment.app.t0_2.f()) return
        // A new load decides where to go: an event left undelivered by an earlier load (its screen
        // was gone, e.g. while the setup ran) no longer fires.
        setupEventMutable.clearPending()
        profileEventMutable.clearPending()

        viewModelScope.launch {
            // The flag decides which loading mechanism is used. The same check at the end clears
            // the same one, so a raised loadingFlag is never left on by a call that started the
            // base-class loading, and the reverse also holds.
            if (showLoadingIndicator)
                loadingFlag.postValue(true)
            else
                startLoading()

            // When getData() gives null, no navigation event fires and onProfileLoaded is skipped.
            // Loading is still cleared below.
            repository.retrieve().getData()?.let { profileResult ->
                when {

                    // Avoid profile page and show a setup screen instead
                    (if (AppTheme.hasEvent())
                        profileResult.profile.settings?.setup == null
                    else when (profileResult) {
                        is ProfileResult.Incomplete -> true
                        is ProfileResult.Complete -> false
                    }) -> setupEventMutable.setTrueEvent()

                    // Go to the actual profile dashboard
                    else -> profileEventMutable.setTrueEvent()
                }
                // This runs after the navigation event is set and before loading is cleared.
                onProfileLoaded?.invoke()
            }

            // This is reached whether or not data arrived, so a failed retrieve does not leave the
            // indicator showing.
            if (showLoadingIndicator)
                loadingFlag.postValue(false)
            else
                stopLoading()
        }
    }

    fun trackProfileView(
        hasEvents: Boolean
    ) {
        analytics.sender.track(
            AnalyticsEvent(
                "profile_view",
                AnalyticsParams.ProfileView(hasEvents)
            )
        )
    }

    // endregion Profiles

    // region Events

    /**
     * Retrieve all active [Event]s
     */
    fun retrieveEvents() {
        viewModelScope.launch {
            repository.retrieveEvents().getData()?.let {
                // A null result leaves the previously posted events list in place.
                events.postValue(it)
            }
        }
    }

    // endregion Events
}
