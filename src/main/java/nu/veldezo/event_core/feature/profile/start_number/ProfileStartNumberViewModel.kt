package nu.veldezo.event_core.feature.profile.start_number

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as EventParams
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import errors.ErrorHandler
import ext.hide
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import ext.apiCall
import repository2.ProfileRepository
import repository2.UnlinkStartNumberContinuation
import actions.ActionTracker as Analytics
import util.combineLatest
import livedata.SingleLiveEvent

class ProfileStartNumberViewModel(
    private val repository: ProfileRepository,
    val analytics: Analytics
) : BaseViewModel() {

    val startNumberInput = MutableLiveData<String>()
    /**
     * Emits only when the text actually changes.
     */
    val startNumberLive = startNumberInput.distinctUntilChanged()

    private val linkState = MutableLiveData<LinkState>()
    val linkStateLive = linkState

    private val flag = MutableLiveData<Boolean>()
    val flagLive = flag

    private val submitted = MutableLiveData<Boolean>()
    val submittedLive: LiveData<Boolean> = submitted.hide()

    // Submitting is possible once a start number is entered or a participant is already linked
    val canSubmit: LiveData<Boolean> =
        combineLatest(startNumberInput, linkStateLive).map(CanSubmitMapper()::apply)

    /** The edit-profile editor's error text for the typed number (the server's message); empty clears it. */
    val startNumberError = MutableLiveData<String>()

    /** True while the editor's number is being checked and linked by the server. */
    val isValidating: LiveData<Boolean>
        get() = isLoading

    /** A true value makes the editor connect the number it shows. */
    val shouldConnect = MutableLiveData<Boolean>()

    /** The participant a connected number was linked to, with that number, for the editor to confirm. */
    val confirmation = SingleLiveEvent<Pair<Participant, String>>()

    /** Emits once the profile has been unlinked from the event's participant. */
    val unlinked = SingleLiveEvent<Boolean>()

    /** Links the typed [startNumber] to the profile. */
    fun clickConnect(startNumber: String) {
        setStartNumber(startNumber)
        updateStartNumber()
    }

    /** The editor's confirmation of the linked participant ends the step. */
    fun clickConfirmation() {
        markSubmitted()
    }

    sealed class LinkState {
        data class Linked(val participant: Participant) : LinkState()
        data class Invalid(val code: Int) : LinkState()
        object Unlinked : LinkState()
        object Reset : LinkState()
        object Empty : LinkState()
    }

    class CanSubmitMapper : Function<Pair<String?, LinkState?>, Boolean> {
        override fun apply(input: Pair<String?, LinkState?>): Boolean {
            // True when text has been entered or a participant is linked; a null text counts as
            // empty. For example, ("", Linked) gives true and ("12", Empty) gives true.
            return !input.first.isNullOrEmpty() || input.second is LinkState.Linked
        }
    }

    /**
     * If the profile is already linked to a participant, move linkState to Linked.
     * If start number settings exist and no participant is linked, move linkState to Unlinked.
     * Otherwise, move linkState to Empty.
     */
    fun applyProfile(profile: Profile) {
        // Relies on isLinked() being true only when participant is non-null, because the !! throws
        // otherwise.
        linkState.value = if (profile.isLinked()) {
            LinkState.Linked(profile.participant!!)
        } else if (profile.eventSettings?.startNumberSettings != null && profile.participant == null) {
            LinkState.Unlinked
        } else {
            LinkState.Empty
        }
    }

    fun markSubmitted() {
        submitted.value = true
    }

    fun resetState() {
        linkState.value = LinkState.Reset
    }

    fun setStartNumber(startNumber: String) {
        startNumberInput.value = startNumber
    }

    fun setFlag(flag: Boolean) {
        this.flag.value = flag
    }

    /** Unlinks the profile from the event's participant; the sheet then offers to connect again. */
    fun disconnect() {
        viewModelScope.launch {
            startLoading()
            val response = apiCall { UnlinkStartNumberContinuation(repository).create() }
            when (response.status) {
                Status.SUCCESS -> {
                    linkState.value = LinkState.Reset
                    unlinked.value = true
                }
                Status.ERROR -> response.error?.let { ErrorHandler.instance.report(it) }
            }
            stopLoading()
        }
    }

    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()

            val response = repository.updateProfile(
                mapOf(
                    "event_settings" to mapOf(
                        "start_number" to startNumberInput.value
                    )
                )
            )

            when (response.status) {
                Status.SUCCESS -> {
                    val linkedParticipant = response.data?.participant
                    analytics.tracker.track(
                        AnalyticsEvent("connect_start_number_result_success", EventParams.Basic(0L, 3))
                    )
                    // A success only counts as linked if the returned participant carries exactly
                    // the number now in the input; otherwise the state falls back to Unlinked.
                    if (linkedParticipant != null && linkedParticipant.startNumber == startNumberInput.value) {
                        linkState.value = LinkState.Linked(linkedParticipant)
                        confirmation.value = linkedParticipant to linkedParticipant.startNumber.orEmpty()
                    } else {
                        linkState.value = LinkState.Unlinked
                    }
                }
                Status.ERROR -> {
                    response.error?.let {
                        analytics.tracker.track(
                            AnalyticsEvent("connect_start_number_result_failure", EventParams.Basic(0L, 3))
                        )
                        when (it.code) {
                            // Only 409 and 422 become an inline Invalid state. Other codes go to
                            // ErrorHandler. With a null error, nothing is tracked and the state is
                            // left unchanged.
                            409, 422 -> {
                                linkState.value = LinkState.Invalid(it.code)
                                startNumberError.value = it.message
                            }
                            else -> ErrorHandler.instance.report(it)
                        }
                    }
                }
            }

            // Reached after every status branch, including errors handled inline.
            stopLoading()
        }
    }
}
