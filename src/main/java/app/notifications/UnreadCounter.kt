package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * The number of unread notifications of the selected event.
 */
object UnreadCounter {
    val count = MutableLiveData(0)

    /** Whether any notification is unread: the dot on the timeline's bell. */
    val hasUnread: LiveData<Boolean> = count.map { it > 0 }

    fun setCount(value: Int) {
        count.postValue(value)
    }
}
