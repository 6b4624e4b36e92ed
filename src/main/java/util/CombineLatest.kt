package util

import androidx.lifecycle.LiveData
import livedata.zipWith

/**
 * Pairs the latest values of [first] and [second]; emits once either has a value.
 */
fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
    first.zipWith(second)
