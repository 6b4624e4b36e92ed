package prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment

/**
 * The app's settings (its default shared preferences) for [fragment], opened on first use, once the
 * fragment has a context.
 */
fun settingsOf(fragment: Fragment): Lazy<SharedPreferences> = lazy {
    PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
}
