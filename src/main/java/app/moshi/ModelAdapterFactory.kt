/*
 * Registers polymorphic adapters for three sealed model types, each reading a "type" label to pick
 * the subtype. create asks each factory in list order and returns the first adapter produced, or
 * null so that Moshi tries its next factory.
 */
package app.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.TimelineHeaderComponent

/**
 * The app's sealed models: their JSON names the subtype in "type".
 */
class ModelAdapterFactory : JsonAdapter.Factory {
    /**
     * Each factory answers only for its own base type. No default value is set, so a label not
     * listed here makes the adapter throw while reading.
     */
    private val factories: List<JsonAdapter.Factory> = listOf(
        PolymorphicJsonAdapterFactory.of(ListUpdate::class.java, "type")
            .withSubtype(ListUpdate.Featured::class.java, "featured")
            .withSubtype(ListUpdate.Selfie::class.java, "selfie"),
        PolymorphicJsonAdapterFactory.of(TimelineHeaderComponent::class.java, "type")
            .withSubtype(TimelineHeaderComponent.Counter::class.java, "counter")
            .withSubtype(TimelineHeaderComponent.Button::class.java, "button")
            .withSubtype(TimelineHeaderComponent.Statistics::class.java, "statistics"),
        PolymorphicJsonAdapterFactory.of(Notification::class.java, "type")
            .withSubtype(Notification.Article::class.java, "article")
            .withSubtype(Notification.OfficialResults::class.java, "official_results")
            .withSubtype(Notification.ParticipantFinished::class.java, "participant_finished")
            .withSubtype(Notification.ParticipantPassed::class.java, "participant_passed")
            .withSubtype(Notification.ParticipantStarted::class.java, "participant_started"),
    )

    /**
     * For example, a request for Notification gets null from the ListUpdate and
     * TimelineHeaderComponent factories and takes the third factory's adapter.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        factories.firstNotNullOfOrNull { it.create(type, annotations, moshi) }
}
