package feedback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Profile

/**
 * The feedback dialog's bug report: the mail carries the app version, the device and, when signed
 * in, the profile's id.
 */
class ReportBugAction(
    private val intent: Intent,
    private val context: Context,
    private val appName: String,
    private val emailHelper: EmailHelper,
    private val profile: Profile?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        var body = emailHelper.deviceInfo(context)
        if (profile != null) {
            body += "\n" + context.getString(R.string.feedback_profile, profile.id)
        }
        emailHelper.send(context, intent, appName, context.getString(R.string.feedback_report_bug), "$body\n\n")
    }
}
