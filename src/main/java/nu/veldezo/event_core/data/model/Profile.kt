package nu.veldezo.event_core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.LocalDate
import nu.veldezo.shared.data.model.Gender

/**
 * The user's profile, global or for the current event. Cached as the single row of "profile";
 * [slug] and [favoriteParticipantIds] come from the API only.
 */
@Entity(tableName = "profile")
data class Profile(
    @PrimaryKey @JvmField val id: Long,
    @ColumnInfo(name = "first_name") @Json(name = "first_name") val firstName: String? = null,
    @ColumnInfo(name = "last_name") @Json(name = "last_name") val lastName: String? = null,
    @ColumnInfo(name = "date_of_birth") @Json(name = "date_of_birth") val dateOfBirth: LocalDate? = null,
    val email: String? = null,
    val country: String? = null,
    val pincode: String? = null,
    @JvmField val gender: Gender? = null,
    @ColumnInfo(name = "avatar_url") @Json(name = "avatar_url") val avatarUrl: String? = null,
    @ColumnInfo(name = "is_private") @Json(name = "is_private") val isPrivate: Boolean = false,
    @ColumnInfo(name = "event_settings") @JvmField @Json(name = "event_settings") val eventSettings: EventSettings? = null,
    @JvmField val participant: Participant? = null,
    @ColumnInfo(name = "following_count") @Json(name = "following_count") val followingCount: Int = 0,
    @ColumnInfo(name = "followers_count") @Json(name = "followers_count") val followersCount: Int = 0,
) {
    @Ignore
    var slug: String? = null

    @Ignore
    @Json(name = "favorite_participant_ids")
    var favoriteParticipantIds: List<Long>? = null

    val name: String?
        get() = firstName

    val displayName: String
        get() = fullName()

    val photoUrl: String?
        get() = avatarUrl

    val birthDate: LocalDate?
        get() = dateOfBirth

    val nationality: String?
        get() = country

    val countryCode: String?
        get() = country

    val privateAccount: Boolean?
        get() = isPrivate

    val settings: EventSettings?
        get() = eventSettings

    val event_settings: EventSettings?
        get() = eventSettings

    // Java reads these four as fields and, like the DAO, through getters.
    fun getId(): Long = id

    fun getGender(): Gender? = gender

    fun getEventSettings(): EventSettings? = eventSettings

    fun getParticipant(): Participant? = participant

    fun fullName(): String = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    fun displayName(): String = fullName()

    /** Up to two capitals: first letters of first and last name. */
    fun initials(): String =
        listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")

    fun hasParticipant(): Boolean = participant != null

    /** Linked when the profile is tied to a participant of the event. */
    fun isLinked(): Boolean = participant != null
}
