/*
 * Gives Room a pair of converters for each stored type, one for each direction, so every such
 * column is kept as text. Most pairs delegate to the private write and read helpers, which get a
 * Moshi adapter for a reflective Type and pass null straight through. List types are built with
 * listOf, so Moshi knows the element type. ZonedDateTime and RaceState use their own text forms
 * instead of JSON. Because the class is a provided converter, the database builder must be handed
 * an instance that carries the Moshi, and stored rows can be read back only while the adapters
 * accept the JSON they wrote.
 */
package fd

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jd.Route
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.shared.data.model.Pagination
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Room column converters: objects and lists are stored as the JSON text that the app's [moshi]
 * writes and reads (the same as the API's), times as ISO-8601 text, a null value as NULL.
 */
@ProvidedTypeConverter
@JvmSuppressWildcards
class RoomConverters(@JvmField val moshi: Moshi) {

    /**
     * Asks moshi for the adapter of the given type on each call and serializes only non-null
     * values, so a null field and a NULL column map onto each other.
     */
    private fun <T> write(type: Type, value: T?): String? =
        value?.let { moshi.adapter<T>(type).toJson(it) }

    /**
     * fromJson can throw on text that no longer matches the type, e.g. after a model field
     * changed; nothing here catches that, so the error reaches the Room query. The JSON literal
     * null also reads back as null.
     */
    private fun <T> read(type: Type, json: String?): T? =
        json?.let { moshi.adapter<T>(type).fromJson(it) }

    /**
     * Builds List<element> as a reflective type, e.g. listOf(Event::class.java) gives List<Event>;
     * Moshi needs this to pick the element adapter. Inside this class the name shadows Kotlin's
     * listOf.
     */
    private fun listOf(element: Type): Type = Types.newParameterizedType(List::class.java, element)

    /**
     * Each pair must name the same Type in both directions, or a value would be written in one
     * shape and read back in another.
     */
    @TypeConverter
    fun toEventSettings(json: String?): EventSettings? = read(EventSettings::class.java, json)

    @TypeConverter
    fun fromEventSettings(settings: EventSettings?): String? = write(EventSettings::class.java, settings)

    @TypeConverter
    fun toParticipant(json: String?): Participant? = read(Participant::class.java, json)

    @TypeConverter
    fun fromParticipant(participant: Participant?): String? = write(Participant::class.java, participant)

    /**
     * A whole list is stored as one JSON array in a single column; an empty list becomes "[]",
     * which stays distinct from NULL.
     */
    @TypeConverter
    fun eventsFromJson(json: String?): List<Event>? = read(listOf(Event::class.java), json)

    @TypeConverter
    fun eventsToJson(events: List<Event>?): String? = write(listOf(Event::class.java), events)

    @TypeConverter
    fun listShortcutsFromJson(json: String?): List<ListShortcut>? = read(listOf(ListShortcut::class.java), json)

    @TypeConverter
    fun listShortcutsToJson(items: List<ListShortcut>?): String? = write(listOf(ListShortcut::class.java), items)

    /**
     * ZonedDateTime.parse uses the ISO zoned format, which accepts what toString below writes,
     * including a bracketed region id; text it cannot parse throws DateTimeParseException.
     */
    @TypeConverter
    fun stringToZonedDateTime(text: String?): ZonedDateTime? = text?.let { ZonedDateTime.parse(it) }

    @TypeConverter
    fun zonedDateTimeToString(time: ZonedDateTime?): String? = time?.toString()

    /**
     * Unlike ZonedDateTime, LocalDate goes through the Moshi adapter, so its column holds the JSON
     * that adapter writes rather than toString text.
     */
    @TypeConverter
    fun stringToLocalDate(json: String?): LocalDate? = read(LocalDate::class.java, json)

    @TypeConverter
    fun localDateToString(date: LocalDate?): String? = write(LocalDate::class.java, date)

    /**
     * Stored by constant name, so renaming a RaceState constant leaves older rows unreadable,
     * because valueOf throws IllegalArgumentException on an unknown name.
     */
    @TypeConverter
    fun stringToRaceState(name: String?): RaceState? = name?.let { RaceState.valueOf(it) }

    @TypeConverter
    fun raceStateToString(state: RaceState?): String? = state?.name

    @TypeConverter
    fun stringToRaceStats(json: String?): RaceStats? = read(RaceStats::class.java, json)

    @TypeConverter
    fun raceStatsToString(stats: RaceStats?): String? = write(RaceStats::class.java, stats)

    @TypeConverter
    fun stringToRoute(json: String?): Route? = read(Route::class.java, json)

    @TypeConverter
    fun routeToString(route: Route?): String? = write(Route::class.java, route)

    @TypeConverter
    fun stringToTimingLoops(json: String?): List<TimingLoop>? = read(listOf(TimingLoop::class.java), json)

    @TypeConverter
    fun timingLoopsToString(loops: List<TimingLoop>?): String? = write(listOf(TimingLoop::class.java), loops)

    @TypeConverter
    fun poisFromJson(json: String?): List<Poi>? = read(listOf(Poi::class.java), json)

    @TypeConverter
    fun poisToJson(pois: List<Poi>?): String? = write(listOf(Poi::class.java), pois)

    @TypeConverter
    fun sponsorsFromJson(json: String?): List<Sponsor>? = read(listOf(Sponsor::class.java), json)

    @TypeConverter
    fun sponsorsToJson(sponsors: List<Sponsor>?): String? = write(listOf(Sponsor::class.java), sponsors)

    @TypeConverter
    fun paginationFromJson(json: String?): Pagination? = read(Pagination::class.java, json)

    @TypeConverter
    fun paginationToJson(pagination: Pagination?): String? = write(Pagination::class.java, pagination)

    @TypeConverter
    fun headerFromJson(json: String?): List<TimelineHeaderComponent>? =
        read(listOf(TimelineHeaderComponent::class.java), json)

    @TypeConverter
    fun headerToJson(header: List<TimelineHeaderComponent>?): String? =
        write(listOf(TimelineHeaderComponent::class.java), header)

    @TypeConverter
    fun updatesFromJson(json: String?): List<ListUpdate>? = read(listOf(ListUpdate::class.java), json)

    @TypeConverter
    fun updatesToJson(updates: List<ListUpdate>?): String? = write(listOf(ListUpdate::class.java), updates)

    @TypeConverter
    fun rankingResultsFromJson(json: String?): RankingPagedCollection? = read(RankingPagedCollection::class.java, json)

    @TypeConverter
    fun rankingResultsToJson(results: RankingPagedCollection?): String? =
        write(RankingPagedCollection::class.java, results)

    @TypeConverter
    fun splitsFromJson(json: String?): List<SportSplits>? = read(listOf(SportSplits::class.java), json)

    @TypeConverter
    fun splitsToJson(splits: List<SportSplits>?): String? = write(listOf(SportSplits::class.java), splits)

    @TypeConverter
    fun timetableFromJson(json: String?): List<TimetableItem>? = read(listOf(TimetableItem::class.java), json)

    @TypeConverter
    fun timetableToJson(items: List<TimetableItem>?): String? = write(listOf(TimetableItem::class.java), items)

    @TypeConverter
    fun notificationsFromJson(json: String?): List<Notification>? = read(listOf(Notification::class.java), json)

    @TypeConverter
    fun notificationsToJson(notifications: List<Notification>?): String? =
        write(listOf(Notification::class.java), notifications)

    /**
     * This single-Event pair sits beside the List<Event> pair above; Room chooses between them by
     * the declared type of the column or field.
     */
    @TypeConverter
    fun eventFromJson(json: String?): Event? = read(Event::class.java, json)

    @TypeConverter
    fun eventToJson(event: Event?): String? = write(Event::class.java, event)

    @TypeConverter
    fun overviewFromJson(json: String?): EventsOverview? = read(EventsOverview::class.java, json)

    @TypeConverter
    fun overviewToJson(overview: EventsOverview?): String? = write(EventsOverview::class.java, overview)

    @TypeConverter
    fun articleFromJson(json: String?): Article? = read(Article::class.java, json)

    @TypeConverter
    fun articleToJson(article: Article?): String? = write(Article::class.java, article)

    @TypeConverter
    fun contactInfoFromJson(json: String?): ContactInfo? = read(ContactInfo::class.java, json)

    @TypeConverter
    fun contactInfoToJson(info: ContactInfo?): String? = write(ContactInfo::class.java, info)

    @TypeConverter
    fun livePassingFromJson(json: String?): LivePassing? = read(LivePassing::class.java, json)

    @TypeConverter
    fun livePassingToJson(passing: LivePassing?): String? = write(LivePassing::class.java, passing)

    @TypeConverter
    fun rankingFromJson(json: String?): Ranking? = read(Ranking::class.java, json)

    @TypeConverter
    fun rankingToJson(ranking: Ranking?): String? = write(Ranking::class.java, ranking)

    /**
     * Like the other object pairs, a RankingFilter column holds the JSON object of its fields, and
     * a null filter holds NULL.
     */
    @TypeConverter
    fun rankingFilterFromJson(json: String?): RankingFilter? = read(RankingFilter::class.java, json)

    @TypeConverter
    fun rankingFilterToJson(filter: RankingFilter?): String? = write(RankingFilter::class.java, filter)
}
