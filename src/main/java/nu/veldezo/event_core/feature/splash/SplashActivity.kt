/*
 * Shows the splash screen, logs an app-open event and sets the app name as a user property, then
 * asks SplashViewModel for a StartupState and navigates to it. The view model's suspend lookup
 * runs inside a liveData builder that this activity observes. Its single result triggers
 * navigateTo, after which the splash is closed.
 */
package nu.veldezo.event_core.feature.splash

import activity.BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBindings
import databinding.SplashBinding
import events.tracx.rekordlopet.R
import nu.veldezo.shared.analytics.Analytics
import analytics.AnalyticsParams as AnalyticsCategory
import analytics.AnalyticsEvent

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private val viewModel by viewModels<SplashViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent, so a missing progress view is reported at once with its
        // resource name rather than failing later.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // The layout must contain the progress indicator
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) == null) {
            val resourceName = view.resources.getResourceName(R.id.progress)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        SplashBinding(view as FrameLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the splash screen is set up before the activity's
        // content is created.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewModel.analytics.tracker.track(
            AnalyticsEvent(
                "app_open",
                AnalyticsCategory.Lifecycle,
            ),
        )
        val appName = getString(R.string.app_name)
        // The app name is only set as a user property in Firebase
        if (setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            viewModel.analytics.tracker.firebaseAnalytics.setUserProperty("app_name", appName)
        }

        // The lookup runs while this activity observes the LiveData, and its one emitted state
        // goes to navigateTo. finishAffinity then closes this activity and those below it with the
        // same affinity, so Back does not return to the splash.
        liveData { emit(viewModel.resolveStartupState(intent)) }.observe(this) {
            navigateTo(it) {
                noTransition()
                finishAffinity()
            }
        }
    }

    companion object {

        private const val NO_FLAGS = 0
    }
}
