/*
 * Turns an article id into a live article from the repository's DAO, plus a flag that says whether
 * one was found.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.observers2.NavigationEvent
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository2.ArticleRepository

@HiltViewModel
class ArticleViewModel @Inject constructor(
    val repository: ArticleRepository,
    val articleSource: NavigationEvent
) : BaseViewModel() {

    val articleId = MutableLiveData<Long>()

    /**
     * switchMap drops the old DAO query and starts a new one each time articleId changes;
     * distinctUntilChanged skips emissions equal to the last one.
     */
    val article = articleId.switchMap { repository.articleDao.findById(it) }.distinctUntilChanged()
    /**
     * This is true only when the lookup returned a non-null article.
     */
    val articleResult = article.map { it != null }
}
