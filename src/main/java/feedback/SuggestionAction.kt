package feedback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import events.tracx.rekordlopet.R

/**
 * The feedback dialog's suggestion: the mail carries the app version and the device.
 */
class SuggestionAction(
    private val intent: Intent,
    private val context: Context,
    private val appName: String,
    private val emailHelper: EmailHelper
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        emailHelper.send(
            context, intent, appName, context.getString(R.string.feedback_suggestion),
            emailHelper.deviceInfo(context) + "\n\n"
        )
    }
}
