/*
 * Hosts the registration screen. onCreate inflates a fragment container, applies optional
 * transition animations from the launching intent, logs a view event, and places a design-specific
 * register fragment that receives the intent extras. The AccountViewModel then drives the screen:
 * terms and age errors each show a lazily built snackbar, and a register event sets RESULT_OK and
 * finishes.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.login.callbacks.AppDi
import errors.ErrorHandler
import events.tracx.rekordlopet.R
import java.util.Objects
import app.ui.widgets.Snackbar
import nu.veldezo.shared.analytics.Analytics.Provider
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import ext.resolveAttributeData
import ext.toBundle
import sh.AccountViewModel
import activity.BaseActivity
import result.ResultContract
import sh.Customization
import nu.veldezo.shared.analytics.Analytics as AnalyticsTracker
import configuration.RegistrationRepository
import zh.ActivityRegisterBinding

class RegisterActivity : BaseActivity(), KoinComponent {
    /**
     * Inflated with no parent and its root cast to FragmentContainerView, so a layout with any
     * other root type throws ClassCastException on first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_register, null, false)
        Objects.requireNonNull(view, "rootView")
        ActivityRegisterBinding(view as FragmentContainerView)
    }
    private val viewModel by viewModel<AccountViewModel>()
    /**
     * Built on first show, after setContentView has filled android.R.id.content; the age snackbar
     * below shares this styling and differs only in its message.
     */
    private val termsErrorSnackbar by lazy {
        val content: View? = findViewById(android.R.id.content)
        val snackbar = Snackbar.create(content as ViewGroup)
        snackbar.setMessage(getString(R.string.register_terms_and_conditions_error_required))
        snackbar.setIcon(R.drawable.ic_close_shield)
        snackbar.setIconTint(resolveAttributeData(R.attr.colorError))
        snackbar.setErrorColor()
        snackbar
    }
    private val ageErrorSnackbar by lazy {
        val content: View? = findViewById(android.R.id.content)
        val snackbar = Snackbar.create(content as ViewGroup)
        snackbar.setMessage(getString(R.string.register_age_condition_required))
        snackbar.setIcon(R.drawable.ic_close_shield)
        snackbar.setIconTint(resolveAttributeData(R.attr.colorError))
        snackbar.setErrorColor()
        snackbar
    }
    private val analyticsManager by inject<AnalyticsTracker>()
    private val repository by inject<RegistrationRepository>()
    private val customization by lazy {
        // A launch without this extra falls back to a default Customization.
        intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Override transition animations
        customization.transitionAnimations?.let {
            // Only an exact enter/exit pair is applied; an array of size 1 or 3 skips the
            // override.
            if (it.size != 2) return@let
            overridePendingTransition(it[0], it[1])
        }

        // Analytics event
        val analytics = analyticsManager
        val event = AnalyticsTracker.EmptyEvent()
        // Only the FIREBASE provider logs "register_view" with the event's params as a Bundle;
        // every other provider is ignored.
        for (provider in AnalyticsTracker.defaultProviders) when (provider) {
            Provider.FIREBASE -> analytics.firebase.logEvent("register_view",
                event.params().toBundle())

            else -> {

            }
        }

        // Use custom design if requested
        val fragment = when (SportIdDesign.current()) {
            SportIdDesign.MATERIAL -> MaterialRegisterFragment()
            else -> VeldezoRegisterFragment()
        }
        // Bundle.EMPTY keeps the fragment's arguments non-null when the activity starts without
        // extras.
        fragment.arguments = intent.extras ?: Bundle.EMPTY

        supportFragmentManager.commit {
            // Runs on every onCreate, so after recreation a new fragment replaces the one the
            // fragment manager restored.
            replace(R.id.content, fragment)
        }

        // A null error is a passed check: nothing to show.
        viewModel.termsErrorView.observe(this) {
            if (it != null) termsErrorSnackbar.show()
        }

        viewModel.ageErrorView.observe(this) {
            if (it != null) ageErrorSnackbar.show()
        }
        ErrorHandler.instance.showOn(this)

        // Any emission, whatever its value, counts as a completed registration.
        viewModel.registerEventView.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ResultContract()) { result ->
            viewModel.onActivityResult(result)
        }

    /** The account classes live in their own Koin graph, so the view model and injections come from it. */
    override fun getKoin(): Koin = AppDi.koin()

    companion object {
        const val INITIAL_VALUE = 0
    }
}
