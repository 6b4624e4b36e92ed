/*
 * Parses one Shortcut after flattening it: every key inside its 'fields' object is copied to the
 * top level, and then 'fields' is removed.
 */
package converters

import com.squareup.moshi.Moshi
import nu.veldezo.event_core.data.model.Shortcut
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class ShortcutConverter(
    private val moshi: Moshi
) : Converter<ResponseBody, Shortcut> {

    override fun convert(value: ResponseBody): Shortcut? {
        val json = JSONObject(value.string())

        // A missing or non-object 'fields' makes getJSONObject throw.
        val fieldsJson = json.getJSONObject("fields")
        val keys = fieldsJson.names()
        if (keys != null) {
            for (index in 0 until keys.length()) {
                val key = keys.getString(index)
                // put replaces existing values, so a field key that matches a top-level key
                // overwrites it.
                json.put(key, fieldsJson.get(key))
            }
        }

        json.remove("fields")

        return moshi.adapter(Shortcut::class.java)
            .nonNull()
            .fromJson(json.toString())
    }
}
