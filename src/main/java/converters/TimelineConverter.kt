package converters

import com.squareup.moshi.Moshi
import nu.veldezo.event_core.data.model.Timeline
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * Converts a server response to a Timeline object. When the response starts with a 'meta' object, the
 * 'pagination' inside it is moved to the same level as the 'header', 'shortcuts' and 'updates' arrays.
 * So we create a new JSON object that restructures the data to a format discernible by Moshi.
 * Returns null when the response has fewer than two keys.
 *
 *  ```
 *  // Before
 *  {
 *      "meta": {
 *          "pagination": {
 *              ...
 *          }
 *      },
 *      "header": [
 *          ...
 *      ],
 *      "shortcuts": [
 *          ...
 *      ],
 *      "updates": [
 *          ...
 *      ]
 *  }
 *
 *  // After
 *  {
 *      "pagination": {
 *          ...
 *      },
 *      "header": [
 *          ...
 *      ],
 *      "shortcuts": [
 *          ...
 *      ],
 *      "updates": [
 *          ...
 *      ]
 *  }
 *  ```
 */
class TimelineConverter(
    private val moshi: Moshi
) : Converter<ResponseBody, Timeline> {

    override fun convert(value: ResponseBody): Timeline? {
        val json = JSONObject(value.string())
        val keys = json.names()

        // Yields null for an empty or single-key response.
        if (keys == null || keys.length() <= 1) return null

        val timelineJson = JSONObject()

        // Pagination is only read when "meta" is the first key. Otherwise the result has no
        // "pagination", even if "meta" appears later.
        if (keys.getString(0) == "meta") {
            val meta = json.get("meta")
            if (meta is JSONObject) {
                timelineJson.put("pagination", meta.getJSONObject("pagination"))
            }
        }

        // All three arrays are required; a missing or non-array value throws. Any other top-level
        // key is dropped.
        timelineJson.put("header", json.getJSONArray("header"))
        timelineJson.put("shortcuts", json.getJSONArray("shortcuts"))
        timelineJson.put("updates", json.getJSONArray("updates"))

        return moshi.adapter(Timeline::class.java).nonNull().fromJson(timelineJson.toString())
    }
}
