/*
 * Stores each article as an ArticleEntity keyed by the article's id and gives it back as the plain
 * Article.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.ArticleEntity
import nu.veldezo.event_core.data.model.Article

/** Cached articles. */
@Dao
abstract class ConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntity(entity: ArticleEntity)

    /**
     * With REPLACE on insertEntity, storing an article again overwrites its cached row.
     */
    suspend fun insert(article: Article) = insertEntity(ArticleEntity(article.id, article))

    @Query("SELECT * FROM article WHERE id = :id")
    abstract fun observeEntity(id: Long): LiveData<ArticleEntity?>

    /**
     * Emits null while no article with this id is cached.
     */
    fun findById(id: Long): LiveData<Article?> = observeEntity(id).map { it?.article }
}
