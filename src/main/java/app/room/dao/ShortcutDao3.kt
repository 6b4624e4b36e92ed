/*
 * Caches a shortcut-list entity per event: insertListShortcuts replaces a conflicting row, and
 * observeListShortcuts emits the stored row for eventId.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.ListShortcutsEntity

/** The cached shortcut list of each event (implemented by ListShortcutDao). */
@Dao
interface ShortcutDao3 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertListShortcuts(shortcuts: ListShortcutsEntity)

    /**
     * Emits null until a row for eventId is stored.
     */
    @Query("SELECT * FROM list_shortcuts_cache WHERE eventId=:eventId LIMIT 1")
    fun observeListShortcuts(eventId: Long): LiveData<ListShortcutsEntity?>
}
