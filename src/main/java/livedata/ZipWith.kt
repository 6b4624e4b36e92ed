package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest value of this LiveData with the latest value of [other], emitting again
 * whenever either changes. A side that has not emitted yet is null in the pair.
 */
fun <A, B> LiveData<A>.zipWith(other: LiveData<B>): LiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(this) { result.value = it to other.value }
    result.addSource(other) { result.value = value to it }
    return result
}
