package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import ext.mediate
import nu.veldezo.event_core.data.model.Participant
import repository2.ParticipantRepository

class ScanQrViewModel(
    private val repository: ParticipantRepository,
    private val moshi: Moshi
) : BaseViewModel() {

    /**
     * Written only inside this class; the fragment observes the public mediated values.
     */
    private val _position = MutableLiveData<Int>()
    val position = _position.mediate()

    private val _participant = MutableLiveData<Participant>()
    val participant = _participant.mediate()

    private var lastCode: String? = null
}
