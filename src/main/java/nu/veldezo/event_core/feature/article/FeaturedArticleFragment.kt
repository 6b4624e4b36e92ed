/*
 * Shows a featured article using the ArticleViewModel owned by the parent fragment, not one of its
 * own. It tints the link, share icon and share text from AppTheme, then passes article updates to
 * FeaturedArticleObserver.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers2.FeaturedArticleObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding
import theme.AppTheme

@AndroidEntryPoint
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment(R.layout.article_featured) {

    val binding by viewBinding(FeaturedViewBinder())
    /**
     * With ownerProducer set to the parent, this fragment gets the same view model instance as the
     * parent. So it shows whatever article the parent's articleId picks, and it fails if it has no
     * parent fragment.
     */
    val viewModel by viewModels<ArticleViewModel>(ownerProducer = {
        requireParentFragment()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            articleText.setLinkTextColor(AppTheme.accentTint())
            shareButton.setIconTint(AppTheme.color())
            shareButton.setTextColor(AppTheme.color())
        }

        // Observing with viewLifecycleOwner ties updates to this view's lifetime, not to the
        // fragment's.
        viewModel.article.observe(viewLifecycleOwner, FeaturedArticleObserver(this))
    }

    class FeaturedViewBinder : (View) -> ArticleFeaturedBinding {
        override fun invoke(view: View) = ArticleFeaturedBinding.bind(view)
    }
}
