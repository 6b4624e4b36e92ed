package converters

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * Converts a server response to a RankingPagedCollection object. The response starts with a 'meta' object that
 * holds the 'pagination' and optionally the linked participant values, followed by the array of items. So we
 * create a new JSON object that restructures the data to a format discernible by Moshi.
 * A response that does not start with 'meta' holds only the items, under its first key, and gives
 * no pagination. Returns null for an empty response.
 *
 *  ```
 *  // Before
 *  {
 *      "meta": {
 *          "pagination": {
 *              ...
 *          },
 *          "linked_participant": ...,
 *          "linked_participant_link": ...
 *      },
 *      "rankings": [
 *          ...
 *      ]
 *  }
 *
 *  // After
 *  {
 *      "pagination": {
 *          ...
 *      },
 *      "ranking_meta": {
 *          "linked_participant": ...,
 *          "linked_participant_link": ...
 *      },
 *      "items": [
 *          ...
 *      ]
 *  }
 *
 *  ```
 */
class RankingPagedConverter<T>(
    private val moshi: Moshi,
    private val type: Type
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? {
        val json = JSONObject(value.string())
        val keys = json.names()

        // Relies on the parsed object keeping the response's key order. Yields null for no keys.
        if (keys == null || keys.length() == 0) return null
        val hasMeta = keys.getString(0) == "meta"

        val metaJson = JSONObject()
        val pagedJson = JSONObject()

        val meta = if (hasMeta) json.get("meta") else null
        if (meta is JSONObject) {
            // Throws if "meta" has no "pagination" object. If "meta" is not an object, the result
            // has no "pagination" at all.
            pagedJson.put("pagination", meta.getJSONObject("pagination"))
            if (!meta.isNull("linked_participant")) {
                metaJson.put("linked_participant", meta.get("linked_participant"))
            }
            if (!meta.isNull("linked_participant_link")) {
                // getString turns a non-string value into its string form.
                metaJson.put("linked_participant_link", meta.getString("linked_participant_link"))
            }
        }

        // Always present. It stays empty when there are no linked values or "meta" is not an
        // object.
        pagedJson.put("ranking_meta", metaJson)
        // The items array is found by position, not by name, so any key after "meta" works (for
        // example "rankings"). Keys after it are dropped; "meta" alone gives no items.
        val itemIndex = if (hasMeta) 1 else 0
        val array = if (keys.length() > itemIndex) json.getJSONArray(keys.getString(itemIndex)) else JSONArray()
        pagedJson.put("items", array)

        return moshi.adapter<T>(type)
            .nonNull()
            .fromJson(pagedJson.toString())
    }
}
