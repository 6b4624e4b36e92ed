/*
 * Keeps sponsor_category in step with fetched categories: insert replaces conflicting rows,
 * deleteSponsorCategoriesNotIn drops rows whose id is absent, and observeSponsorCategories emits
 * the whole table.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.SponsorCategory

/** The sponsor categories of the event (implemented by SponsorCategoryDaoImpl). */
@Dao
interface SponsorCategoryDao {
    /**
     * Removes every row, keeping none.
     */
    @Query("DELETE FROM sponsor_category")
    suspend fun clearSponsorCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSponsorCategories(categories: List<SponsorCategory>)

    /**
     * The IN list gets one placeholder per id.
     */
    @Query("DELETE FROM sponsor_category WHERE id NOT IN (:ids)")
    suspend fun deleteSponsorCategoriesNotIn(ids: List<Long>)

    @Query("SELECT * FROM sponsor_category")
    fun observeSponsorCategories(): LiveData<List<SponsorCategory>>
}
