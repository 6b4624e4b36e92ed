/*
 * A Room row that Moshi also fills. The three properties below only pass on name, description and
 * btnUrl under other names, so both names read the same stored value.
 */
package nu.veldezo.event_core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * One widget in detail (GET events/{eventId}/widgets/{id}, "fields" flattened by
 * ShortcutConverter); a row of table "shortcuts".
 */
@Entity(tableName = "shortcuts")
data class Shortcut(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val name: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @ColumnInfo(name = "btn_url") @JvmField @Json(name = "btn_url") val btnUrl: String? = null,
    @ColumnInfo(name = "btn_text") @JvmField @Json(name = "btn_text") val btnText: String? = null,
) {
    val title: String?
        get() = name

    val text: String?
        get() = description

    /**
     * The button's target, which btnText labels.
     */
    val link: String?
        get() = btnUrl
}
