package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.main.HiltComponentFragment
import app.observers2.GeneralArticleObserver
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.ArticleGeneralBinding
import theme.AppTheme

/**
 * A general article inside the article sheet: the sheet's article, shown by [GeneralArticleObserver].
 */
class GeneralArticleFragment : HiltComponentFragment(R.layout.article_general) {

    val binding by viewBinding(ArticleGeneralBinding::bind)

    /**
     * Scoped to the parent sheet, so this shares articleId and article with it.
     */
    val viewModel by viewModels<ArticleViewModel>(ownerProducer = {
        requireParentFragment()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content.setLinkTextColor(AppTheme.accentTint())

        viewModel.article.observe(viewLifecycleOwner, GeneralArticleObserver(this))
    }
}
