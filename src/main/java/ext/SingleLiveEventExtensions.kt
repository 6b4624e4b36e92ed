package ext

import livedata.SingleLiveEvent

/** Sends true once to the event's observer. */
fun SingleLiveEvent<Boolean>.setTrueEvent() {
    value = true
}
