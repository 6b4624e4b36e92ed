package theme

import androidx.annotation.StringRes
import events.tracx.rekordlopet.R

/** The kinds of share-result button, each with the text it carries. */
enum class ButtonType(@StringRes val buttonTextRes: Int) {
    SHARE_RESULT(R.string.race_finish_share_result)
}
