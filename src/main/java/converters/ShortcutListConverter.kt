/*
 * Parses a JSON array of shortcuts. Each element is flattened the way ShortcutConverter flattens a
 * single one: the keys of its 'fields' object move to the top level and 'fields' is dropped. The
 * array is then read as a List of the given element type, so the same code yields Shortcut or
 * ListShortcut items.
 */
package converters

import com.squareup.moshi.Moshi
import nu.veldezo.event_core.data.model.Shortcut
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import types.ParameterizedTypes
import java.lang.reflect.Type

class ShortcutListConverter(
    private val moshi: Moshi,
    private val elementType: Type = Shortcut::class.java,
) : Converter<ResponseBody, List<Any>> {
    override fun convert(value: ResponseBody): List<Any>? {
        val shortcutArray = JSONArray(value.string())
        val newArray = JSONArray()

        for (index in 0 until shortcutArray.length()) {
            val shortcutObject = shortcutArray.getJSONObject(index)
            // Every element must be an object that holds a 'fields' object; otherwise
            // getJSONObject throws and the whole list fails.
            val fieldsObject = shortcutObject.getJSONObject("fields")
            val fieldKeys = fieldsObject.names()

            if (fieldKeys != null) {
                for (fieldKeyIndex in 0 until fieldKeys.length()) {
                    val fieldKey = fieldKeys.getString(fieldKeyIndex)
                    shortcutObject.put(fieldKey, fieldsObject.get(fieldKey))
                }
            }

            shortcutObject.remove("fields")
            newArray.put(shortcutObject)
        }

        val listType = ParameterizedTypes.newParameterizedType(List::class.java, elementType)
        return moshi.adapter<List<Any>>(listType).nonNull().fromJson(newArray.toString())
    }
}
