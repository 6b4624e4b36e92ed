/*
 * Holds the main screen's state and actions: one-shot LiveData events for participants, events,
 * loading, errors and notification actions, plus a profile stream from which the followed
 * participant's data is derived. It registers itself as the SportIdCallbacks listener when created
 * and unregisters when cleared, so the account layer can call logout. Logout removes the push
 * token, optionally deletes the profile, clears caches and the session, then registers a fresh
 * Firebase token. Removing a favourite or unfollowing asks for confirmation in a dialog, while
 * adding runs at once in viewModelScope. setNotificationSettings reconciles stored settings with
 * the system notification channels and saves them remotely or locally, depending on whether a
 * profile exists.
 */
package nu.veldezo.event_core.feature.main

import android.content.Context
import androidx.fragment.app.t0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import notifications.isChannelEnabled
import com.google.firebase.messaging.FirebaseMessaging
import app.clicks.ParticipantClaimDialogBuilder
import theme.AppTheme
import events.tracx.rekordlopet.R
import app.room.entity.AnonymousSettings
import base.BaseViewModel
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import repository2.EventRepository
import repository2.NotificationsRepository
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.PushTokenConfig
import repository2.SendAnonymousSettingsAction
import repository2.SettingsRepository
import repository2.sendRead
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import auth.AuthManager
import livedata.SingleLiveEvent
import ext.apiCall
import ext.getData
import ext.putValue
import app.main.AnalyticsTracker
import app.main.DeleteEventListener
import app.main.NoOpClickListener
import app.main.RemoveParticipantListener
import app.main.toggleFavoriteEventCoroutine
import logging.AppLogger
import sh.CacheManager
import androidx.core.app.NotificationManagerCompat
import app.prefs.AppPreferences
import callback.SportIdCallbacks

class MainViewModel(
    private val pushRepository: PushTokenConfig,
    private val profileRepository: ProfileRepository,
    internal val participantRepository: ParticipantRepository,
    internal val eventRepository: EventRepository,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    private val authManager: AuthManager,
    @JvmField val analyticsTracker: AnalyticsTracker
) : BaseViewModel(), SportIdCallbacks.Listener {

    init {
        // The account layer signs out (and removes accounts) through this view model's logout.
        SportIdCallbacks.listener = this
    }

    override fun onCleared() {
        // The listener is cleared only if it still points at this instance, so a newer
        // MainViewModel that registered later keeps its registration.
        if (SportIdCallbacks.listener === this) SportIdCallbacks.listener = null
        super.onCleared()
    }

    internal val _participantEvents = SingleLiveEvent<Participant>(3)
    val participantEvents: LiveData<Participant> = _participantEvents

    internal val _eventEvents = SingleLiveEvent<Event>(3)
    val eventEvents: LiveData<Event> = _eventEvents

    private val _loadingState = SingleLiveEvent<Boolean>(3)
    val loadingState: LiveData<Boolean> = _loadingState

    val errorEvents = SingleLiveEvent<Unit>(3)

    private val _notificationActionEvents = SingleLiveEvent<NotificationAction?>(1)
    val notificationActionEvents: LiveData<NotificationAction?> = _notificationActionEvents

    /**
     * distinctUntilChanged stops observers and the switchMap below from re-running when the
     * repository re-emits an equal profile.
     */
    val profile = profileRepository.observeProfile().distinctUntilChanged()

    internal val _followedParticipantEvents = SingleLiveEvent<Participant>(1)
    val followedParticipantEvents: LiveData<Participant> = _followedParticipantEvents

    /**
     * The same LiveData instance as profile, so both always emit the same values.
     */
    val userProfile: LiveData<Profile?> = profile

    /** The event the app shows. */
    val selectedEvent: LiveData<Event?> = AppTheme.selectedEvent

    /** Emits when the user taps the bottom navigation's tab that is already shown. */
    val tabReselected = SingleLiveEvent<Unit>()

    /** Opens the participant's page, as a participant notification does. */
    fun openParticipant(participant: Participant) {
        // Uses setValue, so this must be called on the main thread.
        _followedParticipantEvents.value = participant
    }

    /**
     * Each new profile swaps the observed participant source. With no profile or no participant,
     * the lookup is made with id -1.
     */
    val eventSettings = profile.switchMap {
        participantRepository.observeParticipant(it?.participant?.id ?: -1)
    }.distinctUntilChanged()

    /**
     * The push token is deleted before the session is cleared, and updatePushToken runs last. It
     * only launches a coroutine, so logout returns without waiting for the new token.
     */
    override suspend fun logout(deleteProfile: Boolean) {
        analyticsTracker.trackSignedIn(false)

        deletePushToken()
        if (deleteProfile) {
            deleteProfile()
        }

        CacheManager.clear(true)

        // Generate a UUID if none is stored yet
        if (t0_2.b.getString("unique_identifier", null) == null) {
            val uuid = UUID.randomUUID().toString()
            val editor = t0_2.b.edit()
            editor.putValue("unique_identifier" to uuid)
            editor.apply()
        }
        // Logs whichever identifier is now stored, whether it was just generated or already
        // present.
        AppLogger.i("UUID: %s", t0_2.b.getString("unique_identifier", null))

        authManager.clearSession(true)
        updatePushToken()
    }

    private suspend fun deleteProfile() {
        profileRepository.deleteProfile().getData()
    }

    private suspend fun deletePushToken() {
        // Reads the token that updatePushToken stored under "push_token" after its last successful
        // registration.
        val oldPushToken = AppPreferences.defaultPreferences.getString("push_token", null) ?: ""
        pushRepository.deletePushToken(oldPushToken).getData()
    }

    /**
     * The action is posted before anything else, so the UI receives it even when there is nothing
     * to mark as read. postValue lets this be called from any thread. An id of -1 skips the read
     * request.
     */
    fun setPushEvent(id: Long, action: NotificationAction) {
        _notificationActionEvents.postValue(action)
        if (id != -1L) viewModelScope.launch {
            apiCall { notificationsRepository.sendRead(id) }.getData()
        }
    }

    fun toggleFavourite(context: Context, event: Event) {
        // Removing a favourite needs confirmation, and DeleteEventListener gets this view model
        // and the event for the OK button. Adding a favourite toggles at once without a dialog.
        if (event.isFavourite()) {
            // Create new Dialog
            val builder = ParticipantClaimDialogBuilder(context)
            builder.setTitle(R.string.event_remove_from_favourites_dialog_title)
            builder.setMessage(R.string.event_remove_from_favourites_dialog_message)
            builder.setPositiveButton(R.string.general_ok, DeleteEventListener(this, event))
            builder.setNegativeButton(context.getString(R.string.cancel), NoOpClickListener.INSTANCE)
            builder.show()
        } else {
            viewModelScope.launch {
                toggleFavoriteEventCoroutine(this@MainViewModel, event)
            }
        }
    }

    fun confirmUnfollow(
        context: Context,
        participant: Participant,
        onCancel: () -> Unit
    ) {
        // Unfollowing needs confirmation through RemoveParticipantListener, and onCancel runs only
        // from the cancel button. Following toggles directly through the repository.
        if (participant.isFollowed()) {
            // Create new Dialog
            val builder = ParticipantClaimDialogBuilder(context)
            builder.setTitle(R.string.general_unfollow)
            builder.setMessage(R.string.participant_unfollow_dialog_message)
            builder.setPositiveButton(R.string.general_ok, RemoveParticipantListener(this, participant))
            builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> onCancel() }
            builder.show()
        } else {
            viewModelScope.launch {
                participantRepository.toggleFollow(participant)
            }
        }
    }

    fun setNotificationSettings(permissionManager: NotificationManagerCompat) {
        viewModelScope.launch {
            // Update user's default settings if necessary
            val profile = profileRepository.loadStoredProfile()
            // Profile settings win over the locally stored ones; the local lookup is keyed by
            // AppTheme.eventId().
            val currentSettings = profile?.eventSettings
                ?: settingsRepository.anonymousSettingsDao.getSettings(AppTheme.eventId())?.settings
            // currentSettings is kept unchanged so the check further down can tell whether
            // reconciliation produced different settings. With no settings stored, defaults come
            // from the "general" and "live_tracking" channels. When hasGeneral or hasLive fails,
            // that flag is forced to false and the rest is carried over. For example, general=true
            // and live=true with only hasGeneral failing gives general=false and live=true.
            // Changed settings go to saveEventSettings, and unchanged ones are stored locally when
            // there is no profile.
            var settings = currentSettings

            // Sync permissions with new settings
            if (settings == null) {
                // Create default settings based on existing permissions
                settings = EventSettings(
                    role = null,
                    eventId = null,
                    gpsEnabled = false,
                    general = permissionManager.isChannelEnabled("general"),
                    live = permissionManager.isChannelEnabled("live_tracking")
                )
            } else if (!settings.hasGeneral(permissionManager) || !settings.hasLive(permissionManager)) {
                // Partial update with new changes
                settings = EventSettings(
                    role = settings.role,
                    eventId = settings.eventId,
                    gpsEnabled = settings.gpsEnabled,
                    general = if (settings.hasGeneral(permissionManager)) settings.general else false,
                    live = if (settings.hasLive(permissionManager)) settings.live else false,
                    checkinEnabled = settings.checkinEnabled
                )
            }

            // Check for changed settings
            if (settings != currentSettings) {
                // Save the changed settings
                saveEventSettings(profile, settings)
            } else if (profile == null) {
                // Persist settings locally
                settingsRepository.anonymousSettingsDao.insert(
                    AnonymousSettings(AppTheme.eventId(), settings)
                )
            } else {
                // The settings are unchanged and a profile exists, so only the stored profile is
                // saved again, passing false.
                profileRepository.save(profile, false)
            }
        }
    }

    /**
     * A signed-in profile updates its settings through the profile endpoint; without one they go
     * through SendAnonymousSettingsAction.
     */
    internal suspend fun saveEventSettings(profile: Profile?, settings: EventSettings) {
        // The anonymous path is wrapped in apiCall, while the profile path calls the repository
        // directly.
        if (profile != null) {
            profileRepository.updateEventSettings(settings).getData()
        } else {
            apiCall(SendAnonymousSettingsAction(settingsRepository, settings)).getData()
        }
    }

    fun updatePushToken() {
        viewModelScope.launch {
            // Suspends until Firebase returns the current registration token; if that fails,
            // nothing is updated.
            val newToken = try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                return@launch
            }

            // The new token is sent to the server first, and it is kept locally only if getData
            // returns a non-null result.
            val pushToken = pushRepository.updatePushToken(newToken).getData()

            // takeIf turns a null server result into null, so nothing is written or logged in that
            // case. The stored value is what deletePushToken will remove at the next logout.
            newToken.takeIf { pushToken != null }?.also {
                val editor = AppPreferences.defaultPreferences.edit()
                editor.putValue("push_token" to it)
                editor.apply()
                AppLogger.i("PUSH_TOKEN: %s", it)
            }
        }
    }
}
