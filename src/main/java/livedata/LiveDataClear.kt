package livedata

import androidx.lifecycle.MutableLiveData

/** Empties the list that this LiveData holds. */
fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}
