package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Article

/** A cached article. */
@Entity(tableName = "article")
data class ArticleEntity(
    @PrimaryKey val id: Long,
    val article: Article,
)
