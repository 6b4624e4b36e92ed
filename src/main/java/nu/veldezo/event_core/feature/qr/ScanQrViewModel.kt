/*
 * Holds the scanner screen's state: writable sources for position and participant, each exposed
 * through mediate() as the value the fragment observes, plus the last scanned code.
 */
package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import ext.mediate
import nu.veldezo.event_core.data.model.Participant
import repository2.ParticipantRepository

class ScanQrViewModel(
    val participantRepository: ParticipantRepository,
    val moshi: Moshi
) : BaseViewModel() {

    /**
     * Written by the scan's QrResultHandler; the fragment observes the mediated values.
     */
    val positionData = MutableLiveData<Int>()
    val position = positionData.mediate()

    val participantData = MutableLiveData<Participant>()
    val participant = participantData.mediate()

    /**
     * This is null until set, and no code in this class reads or writes it.
     */
    var lastCode: String? = null
}
