package activity

import android.content.Intent
import app.main.HiltComponentActivity
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState

/**
 * Base of the app's activities: the activity component and its view-model factory come from
 * [HiltComponentActivity]; the splash hands over to the main activity through [navigateTo].
 */
abstract class BaseActivity : HiltComponentActivity() {

    /**
     * Starts MainActivity with [state] as "extra_startup_state". A deep link of the launching intent
     * goes along as "extra_deep_link"; without one, every extra goes along when "event_id" holds a
     * number. The consumed event_id and data are then cleared from this activity's intent and
     * [onNavigated] runs.
     */
    fun navigateTo(state: StartupState, onNavigated: () -> Unit) {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("extra_startup_state", state)
        val deepLink = intent.data
        if (deepLink != null) {
            mainIntent.putExtra("extra_deep_link", deepLink)
        } else if (intent.extras?.getString("event_id")?.toLongOrNull() != null) {
            mainIntent.putExtras(intent)
        }
        startActivity(mainIntent)
        intent.removeExtra("event_id")
        intent.data = null
        onNavigated()
    }

    /** Shows the next activity without a transition animation. */
    fun noTransition() {
        overridePendingTransition(0, 0)
    }
}
