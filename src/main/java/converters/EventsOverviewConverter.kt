/*
 * Parses the body into an EventsOverview after adding a 'category' field inside each present
 * 'today', 'upcoming' and 'finished' object, set to that object's own key, so each section carries
 * its name.
 */
package converters

import com.squareup.moshi.Moshi
import nu.veldezo.event_core.data.model.EventsOverview
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class EventsOverviewConverter(
    private val moshi: Moshi,
) : Converter<ResponseBody, EventsOverview> {

    override fun convert(value: ResponseBody): EventsOverview? {
        val json = JSONObject(value.string())

        // isNull is also true for a missing key, so an absent or null section is skipped instead
        // of making getJSONObject throw.
        if (!json.isNull("today")) {
            json.getJSONObject("today").put("category", "today")
        }

        if (!json.isNull("upcoming")) {
            json.getJSONObject("upcoming").put("category", "upcoming")
        }

        if (!json.isNull("finished")) {
            json.getJSONObject("finished").put("category", "finished")
        }

        return moshi.adapter(EventsOverview::class.java)
            .nonNull()
            .fromJson(json.toString())
    }
}
