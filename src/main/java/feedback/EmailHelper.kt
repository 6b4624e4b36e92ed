package feedback

import android.content.Context
import android.content.Intent
import android.os.Build
import events.tracx.rekordlopet.R

/**
 * Fills in and sends the feedback e-mails: the subject names the app and the kind of feedback, the
 * body starts with the app version and the device, so a report can be traced.
 */
class EmailHelper {

    /** The app's version and the device: model, maker and Android version, one a line. */
    fun deviceInfo(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return context.getString(R.string.feedback_app_version, packageInfo.versionName) + "\n" +
            context.getString(R.string.feedback_device, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)
    }

    /** Sets the subject "<app name>: <title>" and [body] on [intent] and lets the user pick a mail app. */
    fun send(context: Context, intent: Intent, appName: String, title: String, body: String) {
        intent.putExtra(Intent.EXTRA_SUBJECT, "$appName: $title")
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
