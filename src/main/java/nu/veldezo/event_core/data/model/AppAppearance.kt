package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import events.tracx.rekordlopet.R

/**
 * The night-mode choices; [setting] is the AppCompatDelegate mode stored as "dark_mode_setting".
 */
enum class AppAppearance(val setting: Int, @StringRes val nameRes: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.appearance_dark),
}
