/*
 * Fills the featured article layout from an Article and wires its buttons. Null emissions are
 * skipped, so the views keep their previous values. The content is rendered from HTML with
 * clickable links. The action button appears only when both its text and URL exist. Share opens
 * the article URL, and contact navigates to the contact bottom sheet.
 */
package app.observers2

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import coil.load
import events.tracx.rekordlopet.R
import ext.openUrl
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import util.formatDateTime
import util.imagePlaceholder
import java.time.format.FormatStyle

/**
 * Observer for setting article values on the views.
 */
class FeaturedArticleObserver(private val fragment: FeaturedArticleFragment) : Observer<Article?> {
    override fun onChanged(article: Article?) {
        article ?: return
        with(fragment.binding) {
            title.text = article.title
            excerpt.text = article.subtitle
            date.text = formatDateTime(article.date, FormatStyle.MEDIUM)
            // With a null imageUrl this block is skipped and the image view keeps whatever
            // visibility it already had.
            article.imageUrl?.let { url ->
                image.visibility = View.VISIBLE
                image.load(url) {
                    error(imagePlaceholder(fragment.requireContext()))
                }
            }
            content.text = article.content.parseAsHtml()
            // LinkMovementMethod makes the link spans from parseAsHtml respond to taps; without
            // it, links would render but do nothing.
            content.movementMethod = LinkMovementMethod.getInstance()
            button.visibility =
                if (article.buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
            button.text = article.buttonText
            // The URL is checked again at click time, so a tap does nothing when buttonUrl is
            // null.
            button.setOnClickListener { article.buttonUrl?.let { fragment.openUrl(it) } }
            // Sharing opens article.url; with a null url the tap is ignored.
            shareButton.setOnClickListener { article.url?.let { fragment.openUrl(it) } }

            contactParticipant.setOnClickListener {
                fragment.findNavController().navigate(R.id.contactBottomSheetFragment)
            }
        }
    }
}
