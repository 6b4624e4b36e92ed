/*
 * Reads one shortcut by id as LiveData and writes shortcuts with a replacing insert;
 * ShortcutDaoImpl carries out both.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Shortcut

/** Shortcut (widget) details (implemented by ShortcutDaoImpl). */
@Dao
interface ShortcutDao {
    /**
     * Emits null while no shortcut has this id.
     */
    @Query("SELECT * FROM shortcuts WHERE id=:id LIMIT 1")
    fun observeShortcut(id: Long): LiveData<Shortcut?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShortcut(shortcut: Shortcut)
}
