/*
 * Map marker kinds, each tied to its drawable, read from the JSON strings start, split and finish.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import com.squareup.moshi.Json
import events.tracx.rekordlopet.R

enum class Icon(@DrawableRes val imageRes: Int) {
    @Json(name = "start")
    START(R.drawable.ic_marker_start),

    @Json(name = "split")
    SPLIT(R.drawable.ic_marker_split),

    @Json(name = "finish")
    FINISH(R.drawable.ic_marker_finish),
}
