/*
 * Reacts to article updates by picking a child fragment for the article's type and swapping it
 * into the bottom sheet. A null article is ignored, so the loader stays visible. Each non-null
 * emission creates a new general or featured fragment, replaces the content container with
 * navigation-style animations, and only then hides the loader.
 */
package app.observers2

import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment

class ArticleObserver(val fragment: ArticleBottomSheetFragment) : Observer<Article?> {
    override fun onChanged(data: Article?) {
        data ?: return
        // The when is an expression with no else, so it covers every ArticleType value; adding a
        // type requires a new branch here.
        val fc = when (data.type) {
            ArticleType.GENERAL -> GeneralArticleFragment()
            ArticleType.FEATURED -> FeaturedArticleFragment()
        }

        // replace removes any earlier child in R.id.content, so repeated updates swap fragments
        // instead of stacking them inside the sheet.
        fragment.childFragmentManager.commit {
            setCustomAnimations(
                R.animator.nav_default_enter_anim,
                R.animator.nav_default_exit_anim,
                R.animator.nav_default_pop_enter_anim,
                R.animator.nav_default_pop_exit_anim,
            )
            replace(R.id.content, fc)
        }
        with(fragment.binding) {
            loader.visibility = View.GONE
        }
    }
}
