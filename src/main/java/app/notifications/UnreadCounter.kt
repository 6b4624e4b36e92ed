package app.notifications

import androidx.lifecycle.MutableLiveData

/**
 * The number of unread notifications of the selected event.
 */
object UnreadCounter {
    val count = MutableLiveData(0)

    fun setCount(value: Int) {
        count.postValue(value)
    }
}
