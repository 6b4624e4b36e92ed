/*
 * Holds the single navigation argument articleId for the article bottom sheet and rebuilds it from
 * a Bundle. fromBundle requires the key to be present and throws otherwise.
 */
package app.observers2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleBottomSheetArgs(val articleId: Long) :
    NavArgs {
    override fun toString(): String {
        return "ArticleBottomSheetFragmentArgs(articleId=$articleId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleBottomSheetArgs {
            bundle.classLoader = ArticleBottomSheetArgs::class.java.classLoader
            val __articleId: Long
            // Bundle.getLong returns 0 for an absent key, so this check is what turns a missing
            // argument into an IllegalArgumentException instead of an article id of 0.
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getLong("articleId")
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            return ArticleBottomSheetArgs(__articleId)
        }
    }
}
