package ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The same live data, typed read-only for observers.
 */
fun <T> MutableLiveData<T>.hide(): LiveData<T> = this
