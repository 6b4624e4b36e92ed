package app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.room.entity.ArticleEntity
import nu.veldezo.event_core.data.model.Article

/** Cached articles. */
@Dao
abstract class ConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntity(entity: ArticleEntity)

    suspend fun insert(article: Article) = insertEntity(ArticleEntity(article.id, article))
}
