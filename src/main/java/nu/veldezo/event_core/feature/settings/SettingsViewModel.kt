/*
 * Builds the settings list from two live sources: the signed-in profile from ProfileRepository,
 * and the current event's anonymous settings read through the settings repository's DAO.
 * combineLatest merges them, and the map turns each pair into sections of headers, buttons and
 * switches. Debounce then passes on only the last list of any burst within 200 ms, so the list
 * renders once per burst. A loading flag and a one-shot pending-events signal are exposed for the
 * fragment. loadProfile only asks the repository to retrieve, so the list changes only if the
 * observed profile does.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.circuitbreaker.ViewNavigator
import app.settings.handlers.AddGpsTrackingSwitch
import app.settings.handlers.AddLiveTrackingSwitches
import base.BaseViewModel
import theme.AppTheme
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.rekordlopet.R
import ext.debounce
import ext.getData
import app.room.entity.AnonymousSettings
import items.SettingsItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.combineLatest
import livedata.SingleLiveEvent
import app.network.ApiResponse
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository2.ProfileRepository
import repository2.SettingsRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val eventRepository: SettingsRepository,
    val preferences: ViewNavigator
) : BaseViewModel() {

    /**
     * The sources are wrapped in mediators so that reloadIfUnsuccessful can set their values again
     * and make them emit.
     */
    private val profile = MediatorLiveData<Profile?>().apply {
        addSource(profileRepository.observeProfile()) { value = it }
    }

    private val eventSettings = MediatorLiveData<AnonymousSettings?>().apply {
        // The event id is read once, when the view model is constructed.
        addSource(eventRepository.anonymousSettingsDao.observeSettings(AppTheme.eventId())) { value = it }
    }

    private val combinedSources = combineLatest(profile, eventSettings)

    /**
     * Each combined pair is destructured as profile and event settings. Only the last list from a
     * 200 ms burst reaches observers.
     */
    val settingsItems: LiveData<List<SettingsItem>> =
        combinedSources.map { (profile, anonymousSettings) ->
            if (profile == null && anonymousSettings == null && AppTheme.hasAccounts()) {
                return@map emptyList()
            }

            val settings = anonymousSettings?.settings
            val hasAccounts = AppTheme.hasAccounts()

            buildList<SettingsItem> {
                // A null profile gives register and log-in rows; a present profile gives
                // edit-profile and log-out rows instead.
                addAll(
                    if (profile == null) listOf(
                        SettingsItem.Button(
                            icon = R.drawable.ic_profile,
                            action = SettingsButtonAction.REGISTER
                        ),
                        SettingsItem.Button(
                            icon = R.drawable.ic_login,
                            action = SettingsButtonAction.LOG_IN
                        ),
                    )
                    else listOf(
                        SettingsItem.Button(
                            icon = R.drawable.ic_profile,
                            action = SettingsButtonAction.EDIT_PROFILE
                        ),
                        SettingsItem.Button(
                            icon = R.drawable.ic_logout,
                            action = SettingsButtonAction.LOG_OUT
                        ),
                    )
                )

                addAll(buildList<SettingsItem> {
                    add(SettingsItem.Header(R.string.settings_preferences))
                    add(
                        SettingsItem.Button(
                            icon = R.drawable.ic_phone,
                            action = SettingsButtonAction.APPEARANCE
                        )
                    )
                    add(
                        SettingsItem.Button(
                            icon = R.drawable.ic_units,
                            action = SettingsButtonAction.UNITS
                        )
                    )
                    // The newsletter row needs both accounts and a profile. If the profile has no
                    // settings, the switch shows off.
                    if (hasAccounts && profile != null) {
                        add(
                            SettingsItem.Switch(
                                R.drawable.ic_newsletter,
                                profile.settings?.newsletter ?: false,
                                SettingsSwitchAction.NEWSLETTER
                            )
                        )
                    }
                })

                // The profile's own settings take precedence over the event's settings
                val notificationSettings = profile?.settings ?: settings

                // Without accounts the whole notifications section is left out.
                addAll(
                    if (!hasAccounts) emptyList()
                    else buildList<SettingsItem> {
                        add(SettingsItem.Header(R.string.settings_notifications))
                        // Example: a profile with null settings and event settings with
                        // generalUpdates true falls back to the event settings, so this switch
                        // shows on; if both are null it shows off.
                        add(
                            SettingsItem.NotificationSwitch(
                                R.drawable.ic_bell_padded,
                                "general",
                                notificationSettings?.generalUpdates ?: false,
                                SettingsSwitchAction.GENERAL_UPDATES
                            )
                        )
                        Feature.LIVE_TRACKING.applyIfEnabled(AddLiveTrackingSwitches(this, notificationSettings))
                    }
                )

                addAll(buildList<SettingsItem> {
                    add(SettingsItem.Header(R.string.settings_privacy))
                    // The private-account and GPS rows need a profile. The privacy-policy button
                    // is always added.
                    if (profile != null) {
                        add(
                            SettingsItem.Switch(
                                R.drawable.ic_private_eye,
                                profile.isPrivate,
                                SettingsSwitchAction.PRIVATE_ACCOUNT
                            )
                        )
                        if (hasAccounts) {
                            Feature.GPS_TRACKING.applyIfEnabled(AddGpsTrackingSwitch(profile, this))
                        }
                    }
                    add(
                        SettingsItem.Button(
                            icon = R.drawable.ic_information,
                            action = SettingsButtonAction.PRIVACY_POLICY
                        )
                    )
                })

                addAll(emptyList())

                // The about section always comes last, and its buttons carry no icons.
                addAll(
                    listOf(
                        SettingsItem.Header(R.string.settings_about_this_app),
                        SettingsItem.Button(
                            icon = null,
                            action = SettingsButtonAction.FEEDBACK
                        ),
                        SettingsItem.Button(
                            icon = null,
                            action = SettingsButtonAction.TERMS_OF_USE
                        ),
                        SettingsItem.Button(
                            icon = null,
                            action = SettingsButtonAction.ABOUT
                        ),
                    )
                )
            }
        }.debounce(viewModelScope, 200L)

    /**
     * This holds no value until showLoading or hideLoading is called, so the overlay observer is
     * not invoked before then.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private val _pendingEventsView = SingleLiveEvent<Boolean>()
    /**
     * The fragment pops back to page_host when this delivers true. SingleLiveEvent delivers each
     * value once.
     */
    val pendingEventsView: SingleLiveEvent<Boolean> = _pendingEventsView

    /**
     * When the response carries no data, both mediators get their current values set again. This
     * makes them re-emit, so the list is rebuilt from the stored profile and event settings.
     */
    fun ApiResponse<*>.reloadIfUnsuccessful() {
        if (getData() == null) {
            profile.value = profile.value
            eventSettings.value = eventSettings.value
        }
    }

    /** Loads the signed-in user's profile, which the list is built from. */
    fun loadProfile() {
        // The result of getData is discarded; any update reaches the list only through
        // observeProfile.
        viewModelScope.launch { profileRepository.retrieve().getData() }
    }

    /**
     * The fragment binds this flag to the visibility of its loading overlay.
     */
    fun hideLoading() {
        _loadingState.value = false
    }

    fun showLoading() {
        _loadingState.value = true
    }
}
