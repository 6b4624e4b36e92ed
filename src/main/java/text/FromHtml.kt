package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * This HTML text as styled text, with its links as clickable spans.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
