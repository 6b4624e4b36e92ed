package configuration

import android.content.Context
import alrovio.EventsFilterContract

/**
 * What the account API is told about this app: its name, the user's language (null: the device's)
 * and the installed version.
 */
class RegistrationRepository(context: Context, configBridge: EventsFilterContract) {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val appName: String = configBridge.appName()
    val language: String? = null
    @Suppress("DEPRECATION")
    val versionCode: Long = packageInfo.versionCode.toLong()
    val versionName: String = packageInfo.versionName ?: ""
}
