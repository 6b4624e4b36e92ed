package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A group of sponsors (GET events/{id}/sponsors); a row of table "sponsor_category".
 */
@Entity(tableName = "sponsor_category")
data class SponsorCategory(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val title: String? = null,
    @JvmField val items: List<Sponsor>? = null,
    @JvmField val description: String? = null,
) {
    val name: String?
        get() = title

    val sponsors: List<Sponsor>
        get() = items.orEmpty()
}
