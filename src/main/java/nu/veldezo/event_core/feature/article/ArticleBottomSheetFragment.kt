/*
 * Shows one article in an expanded bottom sheet, using the articleId from its navigation
 * arguments. onCreate writes the id into the ArticleViewModel and then starts RetrieveArticleJob
 * in the view model's scope. Because of that scope, the job keeps running across view rebuilds and
 * ends only when the view model is cleared. onViewCreated hands article updates to
 * ArticleObserver, which gets this fragment.
 */
package nu.veldezo.event_core.feature.article

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.observers2.ArticleBottomSheetArgs
import app.observers2.ArticleObserver
import app.observers2.RetrieveArticleJob
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding
import theme.AppTheme

@AndroidEntryPoint
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    /**
     * This is public, not private, so code handed the fragment, such as the observer passed
     * `this`, can reach the views.
     */
    val binding by viewBinding(ArticleViewBinder())
    private val viewModel by viewModels<ArticleViewModel>()
    private val args by navArgs<ArticleBottomSheetArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is set before the job starts, so the view model's article query already has its
        // key when loading begins.
        viewModel.articleId.value = args.articleId

        viewModel.viewModelScope.launch {
            // RetrieveArticleJob is built with the view model and id, then run with the launched
            // coroutine's scope.
            RetrieveArticleJob(viewModel, args.articleId)(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior

        behavior.isDraggable = true
        // The sheet opens fully expanded, with no stop at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader's spinner takes the theme's primary color.
        binding.loader.indeterminateTintList = AppTheme.primaryColor

        // viewLifecycleOwner stops delivery once the view is destroyed, so the observer never
        // touches a dead binding.
        viewModel.article.observe(viewLifecycleOwner, ArticleObserver(this))
    }

    private class ArticleViewBinder : (View) -> FragmentArticleBottomSheetBinding {
        override fun invoke(view: View) = FragmentArticleBottomSheetBinding.bind(view)
    }
}
