package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.settings.updateCountry
import app.settings.updateDateOfBirth
import app.settings.updateEmail
import app.settings.updateGender
import app.settings.updateName
import app.settings.updatePassword
import app.settings.updateRole
import app.settings.updateAvatar
import app.context.AppContext
import base.BaseViewModel
import nl.darkbyte.country_data.model.Country
import repository2.ProfileRepository
import events.EventTracker as Session
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.mediate
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import util.formatDate
import errors.ErrorHandler
import nu.veldezo.shared.data.model.NetworkError
import events.tracx.rekordlopet.R

@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    val userRepository: ProfileRepository,
    val session: Session
) : BaseViewModel() {

    //region Input data ui data
    // Personal details
    val firstNameInput = MutableLiveData<String>()
    /**
     * Each error is written through its private MutableLiveData and exposed read-only. These hold
     * Int resource values or null.
     */
    private val firstNameErrorRes = MutableLiveData<Int?>()
    val firstNameError: LiveData<Int?> = firstNameErrorRes

    val lastNameInput = MutableLiveData<String>()
    private val lastNameErrorRes = MutableLiveData<Int?>()
    val lastNameError: LiveData<Int?> = lastNameErrorRes

    val birthDate = MutableLiveData<LocalDate?>()
    val birthDateLive: LiveData<LocalDate?> = birthDate
    /**
     * A null date gives null text rather than being formatted. No text is emitted until a date is
     * set.
     */
    val birthDateText = birthDateLive.map { date ->
        date?.let { formatDate(it, FormatStyle.SHORT) }
    }

    private val cityErrorRes = MutableLiveData<Int>()
    val cityError: LiveData<Int> = cityErrorRes

    val postalCodeInput = MutableLiveData<String>()
    private val postalCodeErrorRes = MutableLiveData<Int?>()
    val postalCodeError: LiveData<Int?> = postalCodeErrorRes

    // Contact info
    val phoneInput = MutableLiveData<String>()
    private val phoneErrorRes = MutableLiveData<Int?>()
    val phoneError: LiveData<Int?> = phoneErrorRes

    val emailInput = MutableLiveData<String>()
    private val emailErrorRes = MutableLiveData<Int?>()
    val emailError: LiveData<Int?> = emailErrorRes

    /**
     * Both names refer to the same object, so writes to countryValue reach observers of
     * countryValueLive.
     */
    val countryValue = MutableLiveData<Country>()
    val countryValueLive: LiveData<Country> = countryValue

    /** The alpha-2 code of the country picked in the country editor. */
    val countryCode = MutableLiveData<String>()

    // Password
    val oldPasswordInput = MutableLiveData<String>()
    val newPasswordInput = MutableLiveData<String>()

    // Other details
    private val genderErrorRes = MutableLiveData<Int?>()
    val genderError: LiveData<Int?> = genderErrorRes

    private val gender = MutableLiveData<Gender?>()
    val genderLive: LiveData<Gender?> = gender

    private val roleErrorRes = MutableLiveData<Int?>()
    val roleError: LiveData<Int?> = roleErrorRes

    private val profileRole = MutableLiveData<ProfileRole?>()
    val profileRoleLive: LiveData<ProfileRole?> = profileRole

    init {
        MutableLiveData("")
    }

    // Button state
    val saveEnabled = MutableLiveData<Boolean>()
    val saveEnabledLive = saveEnabled.mediate()

    /**
     * Setting value must happen on the main thread, because LiveData.setValue throws otherwise.
     */
    fun selectRole(role: ProfileRole) {
        profileRole.value = role
    }

    /** Sets the role that the role editor shows ticked: the saved one. */
    fun setProfileRole(role: ProfileRole?) {
        profileRole.value = role
    }

    /** The tracker the role editor reports its view to. */
    val analytics: Session
        get() = session

    /** The role labels, in the order of the role editor's toggles and of [ProfileRole]. */
    val roles = MutableLiveData(ProfileRole.values().map { AppContext.context.getString(it.nameRes) })

    /** Picks the role at [index] of [roles]. */
    fun clickRole(index: Int) = selectRole(ProfileRole.values()[index])

    /** Saves the picked role. */
    fun clickSaveRole() = launchSave { updateRole() }

    /** Emits once the role is saved. */
    val roleSaved: LiveData<Boolean>
        get() = saved

    /** A true value makes the role editor save. */
    val shouldSave = MutableLiveData<Boolean>()

    /** Sets the gender the gender editor saves. */
    fun selectGender(selected: Gender) {
        gender.value = selected
    }

    /** The profile service that the Update* steps write through. */
    val repository: ProfileRepository
        get() = userRepository

    /** Emits once a save has finished, so the editor that started it can close. */
    val saved = SingleLiveEvent<Boolean>()

    /** Raises the loading flag before a request; the editors hide their save button meanwhile. */
    fun ensureReady() {
        startLoading()
    }

    /** Ends a save: the loading flag drops and the editor is told it is done. */
    fun finishSave() {
        stopLoading()
        saved.value = true
    }

    /** Ends a request that closes no editor. */
    fun refresh() {
        stopLoading()
    }

    /** Saves the edited name. */
    fun save() = launchSave { updateName() }

    /** Saves the picked country. */
    fun saveCountry() = launchSave { updateCountry() }

    /** Saves the picked date of birth. */
    fun saveDateOfBirth() = launchSave { updateDateOfBirth() }

    /** Saves the picked gender. */
    fun saveGender() = launchSave { updateGender() }

    /** Saves the edited e-mail address. */
    fun saveEmail() = launchSave { updateEmail() }

    /** Saves the new password. */
    fun savePassword() = launchSave { updatePassword() }

    /** Uploads the cropped photo as the avatar. */
    fun saveAvatar(avatar: ByteArray) = launchSave { updateAvatar(avatar) }

    /** Runs one editor's update; a failure is shown and ends the loading. */
    private fun launchSave(update: suspend SettingsEditProfileViewModel.() -> Unit) {
        viewModelScope.launch {
            try {
                update()
            } catch (exception: Exception) {
                // Shown as the failed requests are; a field left empty fails the update's check
                // without a message of its own.
                ErrorHandler.instance.report(NetworkError(message = exception.message ?: AppContext.context.getString(R.string.edit_profile_fields_missing)))
                stopLoading()
            }
        }
    }
}
