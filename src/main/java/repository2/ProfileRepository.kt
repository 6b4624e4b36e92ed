package repository2

import nu.veldezo.event_core.data.model.ProfileRole

import androidx.fragment.app.t0_2
import androidx.lifecycle.LiveData
import app.api.ProfileService
import app.network.ApiResponse
import profile.callbacks.ProfileResult
import app.room.dao.AnonymousSettingsDao
import app.room.dao.ParticipantDao
import app.room.dao.ProfileDao
import theme.AppTheme
import ext.apiCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile

class ProfileRepository(
    val profileService: ProfileService,
    val profileDao: ProfileDao,
    val participantDao: ParticipantDao,
    val settingsDao: AnonymousSettingsDao
) {

    fun observeProfile(): LiveData<Profile?> = profileDao.observeProfile()

    suspend fun loadStoredProfile(): Profile? = profileDao.getProfile()

    /** The events the profile takes part in. */
    suspend fun retrieveEvents() = apiCall { profileService.getProfileEvents() }

    suspend fun retrieve(): ApiResponse<out ProfileResult> {
        val response = apiCall {
            val profile = if (!AppTheme.hasEvent())
                profileService.getProfile()
            else
                profileService.getEventProfile(AppTheme.eventId())

            // Remove the stored unique identifier
            t0_2.shouldBackupPreferences.edit().remove("unique_identifier").apply()
            settingsDao.deleteAll() // Remove the locally stored settings
            // The profile is persisted before Success is returned, so observers of observeProfile
            // see it first.
            save(profile, true)

            ProfileResult.Success(profile)
        }
        // Only a 403 falls through to recovery; a success (no error) or any other error code is
        // returned unchanged.
        if (response.error?.code != 403) return response

        // On 403 the stored profile is removed and a new request is made with the stored identifier
        profileDao.deleteAll()
        // The identifier is read after the local profile is deleted; if none was stored, the value
        // sent is null.
        val fields = mapOf(
            "unique_identifier" to t0_2.shouldBackupPreferences.getString(
                "unique_identifier",
                null
            )
        )
        return apiCall { ProfileResult.Success(profileService.createProfile(fields).also { save(it, true) }) }
    }

    /** Deletes the profile on the server. */
    suspend fun deleteProfile() = apiCall { profileService.deleteProfile() }

    suspend fun save(profile: Profile, saveParticipant: Boolean) {
        profileDao.insert(profile)
        if (saveParticipant)
            profile.participant?.let { participantDao.insertParticipant(it) }
    }

    /**
     * Update a profile's GPS preference
     */
    suspend fun updateGpsEnabled(tracking: Boolean) =
        updateProfile(mapOf("event_settings" to mapOf("gps_enabled" to tracking)))

    /**
     * Update a profiles privacy settings
     */
    suspend fun updatePrivacy(private: Boolean, pin: String?) =
        updateProfile(
            buildMap {
                put("is_private", private)
                // With no pin, the pincode key is left out entirely rather than sent as null.
                pin?.let { put("pincode", it) }
            }
        )

    /**
     * Update a profile's newsletter preference
     */
    suspend fun updateNewsletter(newsletter: Boolean) =
        updateProfile(mapOf("event_settings" to mapOf("newsletter" to newsletter)))

    /**
     * Update a profile's event settings
     */
    suspend fun updateEventSettings(settings: EventSettings) = updateProfile(
        mapOf(
            "event_settings" to mapOf(
                "general_updates" to settings.generalUpdates,
                "live_tracking_updates" to settings.liveTrackingUpdates
            )
        )
    )

    /**
     * Updates the profile and returns the response
     */
    suspend fun updateProfile(fields: Map<String, Any>) = apiCall {
        val profile = if (!AppTheme.hasEvent())
            profileService.updateProfile(fields)
        else
            profileService.updateEventProfile(fields, AppTheme.eventId())
        // Stored locally, with its participant, before being returned to the caller.
        save(profile, true)
        profile
    }

    /**
     * Uploads a new avatar (JPEG) for the profile, or for its event profile
     */
    suspend fun updateAvatar(avatar: ByteArray) = apiCall {
        val body = avatar.toRequestBody("image/jpeg".toMediaType())
        val profile = if (!AppTheme.hasEvent())
            profileService.uploadAvatar(body)
        else
            profileService.uploadEventAvatar(body, AppTheme.eventId())
        save(profile, true)
        profile
    }

    /**
     * Saves the profile's role for the current event
     */
    suspend fun saveProfileRole(role: ProfileRole) =
        updateProfile(mapOf("event_settings" to mapOf("role" to role.name.lowercase())))
}
