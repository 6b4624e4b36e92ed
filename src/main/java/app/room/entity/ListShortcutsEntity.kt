package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.ListShortcut

/** The cached shortcut list of one event. */
@Entity(tableName = "list_shortcuts_cache")
data class ListShortcutsEntity(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val items: List<ListShortcut>?,
)
