package livedata

import androidx.lifecycle.LiveData

/**
 * The latest value of this LiveData paired with the latest value of [other], emitted again
 * whenever either changes. A side that has not emitted yet is null in the pair.
 */
fun <A, B> LiveData<A>.combineLatest(other: LiveData<B>): LiveData<Pair<A?, B?>> = zipWith(other)
