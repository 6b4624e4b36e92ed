/*
 * Backs the login, forgot-password, registration and change-password screens. Form input lives in
 * the SavedStateHandle, written by the input methods or directly through values, and read back by
 * the getters at the bottom. Each click handler runs its validators, which post a string resource
 * id or null to an error LiveData. Only when all of them pass does the handler launch a coroutine
 * in viewModelScope. That coroutine wraps one SportIdRepository call in startLoading/stopLoading
 * and, when getData gives a non-null result, posts an event for the view; analytics names are
 * logged along the way through logEvent.
 */
package sh

import android.text.TextUtils
import android.util.Patterns
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import events.tracx.rekordlopet.R
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.shared.analytics.Analytics.Provider
import livedata.SingleLiveEvent
import ext.getData
import ext.parseDate
import ext.toBundle
import nu.veldezo.shared.analytics.Analytics
import app.country.CountryComparator
import app.country.CountryLookup
import wh.LoginEvent
import wh.RegisterEvent
import nl.darkbyte.country_data.model.Country as Sport
import repository.SportIdRepository
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

class AccountViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sportIdRepository: SportIdRepository,
    private val analytics: Analytics,
) : BaseViewModel() {

    /** The form's saved values (first_name, last_name, age_permission ...), which the register form writes. */
    val values: SavedStateHandle
        get() = savedStateHandle

    private val forgotPasswordSent = SingleLiveEvent<Boolean>()
    /**
     * Each public view is the same object as its private field, cast to LiveData, so the view can
     * observe it but only this class can post to it.
     */
    val forgotPasswordSentView = forgotPasswordSent as LiveData<Boolean>

    private val resetPasswordSent = SingleLiveEvent<Boolean>()
    val resetPasswordSentView = resetPasswordSent as LiveData<Boolean>

    // Form errors
    private val emailError = MutableLiveData<Int?>()
    /**
     * Error fields hold an R.string id for the message to show, or null once the field has passed
     * its validator.
     */
    val emailErrorView = emailError as LiveData<Int?>

    private val passwordError = MutableLiveData<Int?>()
    val passwordErrorView = passwordError as LiveData<Int?>

    private val newPasswordError = MutableLiveData<Int?>()
    val newPasswordErrorView = newPasswordError as LiveData<Int?>

    private val currentPasswordError = MutableLiveData<Int?>()
    val currentPasswordErrorView = currentPasswordError as LiveData<Int?>

    private val firstNameError = MutableLiveData<Int?>()
    val firstNameErrorView = firstNameError as LiveData<Int?>

    private val lastNameError = MutableLiveData<Int?>()
    val lastNameErrorView = lastNameError as LiveData<Int?>

    // Saved as string, parsed when needed
    val dateOfBirth: MutableLiveData<String> = savedStateHandle.getLiveData("date_of_birth", "")
    /**
     * validateDateOfBirth only checks that the string is present; parsing happens later, in
     * ageValid and register.
     */
    private val dateOfBirthError = MutableLiveData<Int?>()
    val dateOfBirthErrorView = dateOfBirthError as LiveData<Int?>

    // Saved as country code, starting with the country of the default locale
    val country: LiveData<Sport> =
        savedStateHandle.getLiveData("country", CountryLookup.findCountry(Locale.getDefault().country).alpha2)
            .map(CountryCodeMapper()::apply)

    /**
     * Unlike the field errors above, the terms and age errors are SingleLiveEvent instances.
     */
    private val termsError = SingleLiveEvent<Int?>()
    val termsErrorView = termsError as LiveData<Int?>

    // True when the date of birth lies less than 13 years back
    private val ageValid: LiveData<Boolean> = dateOfBirth.map {
        // Convert the string to a date
        val date = it.parseDate()

        // The cutoff is now minus 13 years. A birth date one day after the cutoff gives true
        // (under 13), one day before it gives false, and an empty or unparsable string also gives
        // false.
        date != null && date.time > Calendar.getInstance().apply { add(Calendar.YEAR, -13) }.time.time
    }

    /**
     * Without an active observer, map would never compute and ageValid.value would stay null, so
     * validateAge would let everyone pass. This block must stay below ageValid's declaration,
     * because initializers and init blocks run top to bottom.
     */
    init {
        // Observed for the view model's whole life, so ageValid follows dateOfBirth for validateAge.
        ageValid.observeForever { }
    }

    /**
     * validateAge posts the literal 1 here rather than an R.string id.
     */
    private val ageError = SingleLiveEvent<Int?>()
    val ageErrorView = ageError as LiveData<Int?>

    /**
     * Carries a LoginEvent wrapping the data that the repository's login returned.
     */
    private val loginEvent = SingleLiveEvent<LoginEvent?>()
    val loginEventView = loginEvent as LiveData<LoginEvent?>

    private val registerEvent = SingleLiveEvent<RegisterEvent?>()
    val registerEventView = registerEvent as LiveData<RegisterEvent?>

    // Communicates a successful password change
    private val loginSuccess = SingleLiveEvent<Boolean?>()
    val loginSuccessView = loginSuccess as LiveData<Boolean?>

    private val verificationEvent = SingleLiveEvent<Boolean?>()
    val verificationEventView = verificationEvent as LiveData<Boolean?>

    /**
     * Computed once, when the view model is built.
     */
    val countries: List<Sport> = CountryLookup.getCountries()
        .filter { it.alpha2 != "xx" } // Remove the default country
        .sortedWith(CountryComparator())

    /** The result of a screen the register screen started: whether it was confirmed (RESULT_OK). */
    fun onActivityResult(result: Boolean) {
        // Passed straight through to the view; nothing is stored in the saved state.
        verificationEvent.value = result
    }

    // Reset

    fun onForgotPasswordClick() {
        logEvent("login_click_forgot_password")
        // Only signals the view; no request is sent until onResetPasswordClick.
        forgotPasswordSent.value = true
    }

    fun onResetPasswordClick() {
        logEvent("forgot_password_click_reset_password")

        // validateEmail also sets emailError and logs register_failed_email, even on this screen.
        if (validateEmail()) {
            viewModelScope.launch { resetPassword() }
        }
    }

    // Login

    fun onLoginClick() {
        // listOf evaluates every validator before contains runs, so all failing fields show their
        // errors at once. Chaining with && would stop at the first failure.
        val isFormValid = !listOf(
            validateEmail(),
            validatePassword()
        ).contains(false)

        if (isFormValid) {
            viewModelScope.launch { login() }
        }
    }

    // Registration

    fun onNewsletterChecked(checked: Boolean) {
        logEvent(if (checked) "register_check_newsletter" else "register_uncheck_newsletter")
        // Read back by isNewsletterChecked when the register request is built.
        savedStateHandle["newsletter"] = checked
    }

    fun onTermsChecked(checked: Boolean) {
        logEvent(if (checked) "register_check_terms" else "register_uncheck_terms")
        // Read back by isTermsAccepted in validateTerms.
        savedStateHandle["terms_conditions"] = checked
    }

    /**
     * Login, reset and registration all share the email and password keys.
     */
    fun onFirstInput(email: String) {
        savedStateHandle["email"] = email
    }

    fun onSecondInput(password: String) {
        savedStateHandle["password"] = password
    }

    fun onRegisterClick() {
        logEvent("register_click_register")

        // Same all-at-once evaluation as onLoginClick. The list order decides the order in which
        // the failure events are logged.
        val isFormValid = !listOf(
            validateFirstName(),
            validateLastName(),
            validateDateOfBirth(),
            validateEmail(),
            validatePassword(),
            validateTerms(),
            validateAge(),
        ).contains(false)

        if (isFormValid) {
            viewModelScope.launch { register() }
        }
    }

    // Change password

    fun updatePassword() {
        // This runs no validators. current_password and new_password are not written by any setter
        // here; they come in through values.
        viewModelScope.launch {
            startLoading()

            // When getData yields null, no event fires and the view only sees loading stop.
            sportIdRepository.updatePassword(getCurrentPassword(), getNewPassword()).getData()?.let {
                loginSuccess.value = true
            }

            stopLoading()
        }
    }

    private suspend fun resetPassword() {
        startLoading()
        // Reported sent only when the account API accepted the request.
        sportIdRepository.requestPasswordReset(getEmail()).getData()?.let {
            resetPasswordSent.value = true
        }
        stopLoading()
    }

    private suspend fun login() {
        startLoading()
        // The event is built from the non-null login result.
        sportIdRepository.login(getEmail(), getPassword()).getData()?.let {
            loginEvent.value = LoginEvent(it)
        }
        stopLoading()
    }

    private suspend fun register() {
        startLoading()
        // The date of birth is kept as dd-MM-yyyy and sent as yyyy-MM-dd.
        val birthDate = dateOfBirth.value?.parseDate()?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        val fields = mapOf(
            "first_name" to getFirstName(),
            "last_name" to getLastName(),
            "date_of_birth" to (birthDate?.toString() ?: ""),
            "country" to (savedStateHandle.get<String>("country") ?: ""),
            "email" to getEmail(),
            "password" to getPassword(),
            "newsletter" to isNewsletterChecked(),
        )
        sportIdRepository.register(fields).getData()?.let {
            registerEvent.value = RegisterEvent(it)
        }
        stopLoading()
    }

    // Validation

    fun validateEmail(): Boolean = when {
        // Emptiness is checked before the pattern, so a blank field gets the "required" message
        // rather than "invalid".
        getEmail().isEmpty() -> {
            emailError.value = R.string.register_email_error_required
            false
        }
        !Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches() -> {
            emailError.value = R.string.register_email_error_invalid
            false
        }
        else -> {
            emailError.value = null
            true
        }
    }.also {
        if (!it) {
            logEvent("register_failed_email")
        }
    }

    /**
     * Unlike the other validators, this one logs no analytics event when it fails.
     */
    fun validatePassword(): Boolean = when {
        getPassword().isEmpty() -> {
            passwordError.value = R.string.register_password_error_required
            false
        }
        // getTrimmedLength ignores leading and trailing whitespace. For example, "  abcd  " is not
        // empty but trims to 4 characters, so it gets the minimum-length error.
        TextUtils.getTrimmedLength(getPassword()) < 6 -> {
            passwordError.value = R.string.register_password_error_min_6_chars
            false
        }
        else -> {
            passwordError.value = null
            true
        }
    }

    private fun validateFirstName(): Boolean = when {
        getFirstName().isEmpty() -> {
            firstNameError.value = R.string.register_first_name_error_required
            false
        }
        else -> {
            firstNameError.value = null
            true
        }
    }.also {
        if (!it) {
            logEvent("register_failed_firstname")
        }
    }

    private fun validateLastName(): Boolean = when {
        getLastName().isEmpty() -> {
            lastNameError.value = R.string.register_last_name_error_required
            false
        }
        else -> {
            lastNameError.value = null
            true
        }
    }.also {
        if (!it) {
            logEvent("register_failed_lastname")
        }
    }

    private fun validateDateOfBirth(): Boolean = when {
        dateOfBirth.value.isNullOrEmpty() -> {
            dateOfBirthError.value = R.string.register_date_of_birth_error_required
            false
        }
        else -> {
            dateOfBirthError.value = null
            true
        }
    }.also {
        if (!it) {
            logEvent("register_failed_date_of_birth")
        }
    }

    private fun validateTerms(): Boolean = when {
        // A missing terms_conditions key reads as false, so the terms count as unaccepted until
        // onTermsChecked(true) has run.
        isTermsAccepted() -> {
            termsError.value = null
            true
        }
        else -> {
            termsError.value = R.string.register_terms_and_conditions_error_required
            false
        }
    }.also {
        if (!it) {
            logEvent("register_failed_terms")
        }
    }

    // Younger users need an age permission
    private fun validateAge(): Boolean = when {
        // A null value counts the same as false: the user is not treated as under 13 and passes.
        ageValid.value != true -> true
        // An under-13 user passes only when age_permission is true in the saved state.
        !hasAgePermission() -> {
            ageError.value = 1
            false
        }
        else -> {
            ageError.value = null
            true
        }
    }.also {
        if (!it) {
            logEvent("register_failed_age")
        }
    }

    // Analytics

    // Logs the event without properties to every default provider
    private fun logEvent(name: String) {
        // Each call logs the name with an empty parameter set. Only the FIREBASE provider is
        // handled; any other provider in defaultProviders is skipped.
        val event = Analytics.EmptyEvent()
        for (provider in Analytics.defaultProviders) {
            when (provider) {
                Provider.FIREBASE -> analytics.firebase.logEvent(name, event.params().toBundle())
                else -> Unit
            }
        }
    }

    // Getters

    fun hasAgePermission(): Boolean = savedStateHandle["age_permission"] ?: false

    /**
     * Every getter falls back to an empty string or false when its key is absent, so the
     * validators treat missing input the same as empty input.
     */
    fun getCurrentPassword(): String = savedStateHandle["current_password"] ?: ""

    fun getEmail(): String = savedStateHandle["email"] ?: ""

    fun getFirstName(): String = savedStateHandle["first_name"] ?: ""

    fun getLastName(): String = savedStateHandle["last_name"] ?: ""

    fun getNewPassword(): String = savedStateHandle["new_password"] ?: ""

    fun isNewsletterChecked(): Boolean = savedStateHandle["newsletter"] ?: false

    fun getPassword(): String = savedStateHandle["password"] ?: ""

    private fun isTermsAccepted(): Boolean = savedStateHandle["terms_conditions"] ?: false

    /**
     * Adapts CountryLookup.findCountry to the Function type, so that the country LiveData can map
     * a saved code to a Sport.
     */
    class CountryCodeMapper : Function<String, Sport> {
        override fun apply(s: String): Sport = CountryLookup.findCountry(s)
    }
}
