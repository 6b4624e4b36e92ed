package app.login.callbacks

import android.content.SharedPreferences
import app.prefs.AppPreferences

/**
 * The app's default preferences, looked up on first use.
 */
fun injectPreferences(): Lazy<SharedPreferences> = lazy { AppPreferences.defaultPreferences }
