package repository2

import app.api.ArticleService
import app.room.dao.ConfigDao

/**
 * Repository to access [ArticleService]
 */
class ArticleRepository(
    val articleService: ArticleService,
    val articleDao: ConfigDao,
)
