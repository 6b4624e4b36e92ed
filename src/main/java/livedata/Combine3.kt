package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of [first], [second] and [third] as a Triple, emitted again whenever any of
 * them changes. A source that has not emitted yet is null in the triple.
 */
fun <A, B, C> combine3(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> {
    val result = MediatorLiveData<Triple<A?, B?, C?>>()
    result.addSource(first) { result.value = Triple(it, second.value, third.value) }
    result.addSource(second) { result.value = Triple(first.value, it, third.value) }
    result.addSource(third) { result.value = Triple(first.value, second.value, it) }
    return result
}
