/*
 * Picks a Retrofit response converter from the raw class of the declared return type and the kind
 * given at construction. Kind 0 sends Timeline, EventsOverview, Shortcut, RankingPagedCollection
 * and lists of Shortcut or ListShortcut to converters that reshape their JSON before Moshi reads
 * it. Any other kind serves only PagedCollection. Returning null tells Retrofit this factory
 * cannot handle the type, so it moves on to the next registered converter factory.
 */
package converters

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.PagedCollection
import okhttp3.ResponseBody
import paging.PagedCollectionConverter
import retrofit2.Converter
import retrofit2.Retrofit
import types.ParameterizedTypes

class ResponseConverterFactory(
    private val moshi: Moshi,
    private val kind: Int
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        when (kind) {
            0 -> {
                val raw = ParameterizedTypes.getRawType(type)

                return when {
                    raw == Timeline::class.java -> TimelineConverter(moshi)
                    raw == EventsOverview::class.java -> EventsOverviewConverter(moshi)
                    raw == Shortcut::class.java -> ShortcutConverter(moshi)
                    // The full parameterized type, not the raw class, is passed so Moshi can build
                    // an adapter that knows the collection's type arguments.
                    raw == RankingPagedCollection::class.java -> RankingPagedConverter<Any>(
                        moshi,
                        type
                    )
                    // Only lists of shortcuts get a converter here; lists of any other element
                    // type return null.
                    raw == List::class.java -> {
                        val elementType = ParameterizedTypes.collectionElementType(type, raw)

                        when {
                            // The element type is handed on so each flattened object is parsed as
                            // that model, Shortcut or ListShortcut.
                            elementType == Shortcut::class.java || elementType == ListShortcut::class.java ->
                                ShortcutListConverter(moshi, elementType)
                            else -> null
                        }
                    }
                    else -> null
                }
            }

            else -> {
                // Every kind other than 0 ends up here.
                val raw = ParameterizedTypes.getRawType(type)

                return when {
                    // As with the ranking collection, the full type is passed so its item type
                    // reaches Moshi.
                    raw == PagedCollection::class.java -> PagedCollectionConverter<Any>(type, moshi)
                    else -> null
                }
            }
        }
    }
}
