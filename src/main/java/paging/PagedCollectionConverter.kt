package paging

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter

/**
 * Converts a paged list reply to a PagedCollection. The reply holds the items under "data" and
 * the pagination under "meta", which is moved up beside the items so that Moshi can read it.
 *
 *  ```
 *  // Before
 *  {
 *      "data": [ ... ],
 *      "meta": {
 *          "pagination": {
 *              "total": 3, "count": 3, "per_page": 20, "current_page": 1, "total_pages": 1,
 *              "links": { "first": "...", "previous": null, "next": null }
 *          }
 *      }
 *  }
 *
 *  // After
 *  {
 *      "items": [ ... ],
 *      "pagination": { ... }
 *  }
 *  ```
 *
 * A reply without "meta" or without "pagination" gives a collection without pagination; one
 * without "data" gives no items.
 */
class PagedCollectionConverter<T>(
    private val type: Type,
    private val moshi: Moshi,
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        val json = JSONObject(value.string())
        val pagedJson = JSONObject()

        pagedJson.put("items", json.optJSONArray("data") ?: JSONArray())
        json.optJSONObject("meta")?.optJSONObject("pagination")?.let {
            pagedJson.put("pagination", it)
        }

        return moshi.adapter<T>(type).nonNull().fromJson(pagedJson.toString())
    }
}
