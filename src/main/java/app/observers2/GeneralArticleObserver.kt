/*
 * Fills the general article layout from an Article and wires its action and contact buttons. Null
 * emissions are skipped. Unlike the featured layout, it toggles a sponsored tag, explicitly hides
 * the image when there is no URL, and has no share button.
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
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import util.formatDateTime
import util.imagePlaceholder
import java.time.format.FormatStyle

/**
 * Observer for setting article values on the views.
 */
class GeneralArticleObserver(private val fragment: GeneralArticleFragment) : Observer<Article?> {
    override fun onChanged(article: Article?) {
        article ?: return
        with(fragment.binding) {
            // The tag is set on every update, so a sponsored article followed by an unsponsored
            // one hides it again.
            sponsoredTag.visibility = if (article.sponsored) View.VISIBLE else View.GONE
            title.text = article.title
            subtitle.text = article.subtitle
            date.text = formatDateTime(article.date, FormatStyle.MEDIUM)
            // With no image URL, the image view is hidden. A failed load
            // falls back to the placeholder.
            article.imageUrl?.let { url ->
                image.visibility = View.VISIBLE
                image.load(url) {
                    error(imagePlaceholder(fragment.requireContext()))
                }
            } ?: run { image.visibility = View.GONE }
            content.text = article.content.parseAsHtml()
            content.movementMethod = LinkMovementMethod.getInstance()
            // Both fields must be non-null. For example, buttonText "Sign up" with a null
            // buttonUrl gives GONE, while both set gives VISIBLE.
            button.visibility =
                if (article.buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
            // The text is assigned even when the button is hidden; a null buttonText leaves the
            // button with empty text.
            button.text = article.buttonText
            button.setOnClickListener { article.buttonUrl?.let { fragment.openUrl(it) } }

            contactParticipant.setOnClickListener {
                // Navigates by destination id through the fragment's NavController; the current
                // destination must have a route to this id.
                fragment.findNavController().navigate(R.id.contactBottomSheetFragment)
            }
        }
    }
}
