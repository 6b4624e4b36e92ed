package nu.veldezo.sportid.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.login.callbacks.AppDi
import errors.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import sh.AccountViewModel
import sh.Customization

/**
 * Signs in with e-mail and password through the account API; a successful login returns
 * RESULT_OK to the caller and closes the screen. The form is the design's login fragment.
 */
class LoginActivity : AppCompatActivity(), KoinComponent {

    private val viewModel by viewModel<AccountViewModel>()

    @JvmField
    val customization: Lazy<Customization> = lazy {
        intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter then exit, as on the register screen.
        customization.value.transitionAnimations?.let {
            if (it.size != 2) return@let
            overridePendingTransition(it[0], it[1])
        }

        // The form in the design in use, as on the register screen.
        if (savedInstanceState == null) {
            val fragment = when (SportIdDesign.current()) {
                SportIdDesign.MATERIAL -> MaterialLoginFragment()
                else -> VeldezoLoginFragment()
            }
            fragment.arguments = intent.extras ?: Bundle.EMPTY
            supportFragmentManager.commit {
                replace(android.R.id.content, fragment)
            }
        }

        // The reset form opens with this screen's customization.
        viewModel.forgotPasswordSentView.observe(this) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra("extra_customization", customization.value))
        }
        viewModel.loginEventView.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        ErrorHandler.instance.showOn(this)
    }

    /** The account classes live in their own Koin graph. */
    override fun getKoin(): Koin = AppDi.koin()
}
