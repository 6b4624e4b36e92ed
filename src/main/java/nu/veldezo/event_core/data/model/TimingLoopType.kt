/*
 * Kind of timing loop from the API; getIcon maps each kind to its matching map icon.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class TimingLoopType {
    @Json(name = "start")
    START,

    @Json(name = "split")
    SPLIT,

    @Json(name = "finish")
    FINISH;

    fun getIcon(): Icon = when (this) {
        START -> Icon.START
        SPLIT -> Icon.SPLIT
        FINISH -> Icon.FINISH
    }
}
