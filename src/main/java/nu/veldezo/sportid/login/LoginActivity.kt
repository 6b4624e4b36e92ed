package nu.veldezo.sportid.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.login.callbacks.AppDi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import sh.AccountViewModel
import sh.Customization
import zh.ActivityLoginBinding

/**
 * Signs in with e-mail and password through the account API; a successful login returns
 * RESULT_OK to the caller and closes the screen.
 */
class LoginActivity : AppCompatActivity(), KoinComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<AccountViewModel>()

    @JvmField
    val customization: Lazy<Customization> = lazy {
        intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Enter then exit, as on the register screen.
        customization.value.transitionAnimations?.let {
            if (it.size != 2) return@let
            overridePendingTransition(it[0], it[1])
        }

        binding.emailInput.doAfterTextChanged { viewModel.setEmail(it.toString()) }
        binding.passwordInput.doAfterTextChanged { viewModel.setPassword(it.toString()) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }

        viewModel.emailErrorView.observe(this) { binding.emailLayout.error = it?.let(::getString) }
        viewModel.passwordErrorView.observe(this) { binding.passwordLayout.error = it?.let(::getString) }
        viewModel.loading.observe(this) {
            binding.loginButton.isVisible = !it
            binding.loginProgress.isVisible = it
        }
        // The reset form opens with this screen's customization.
        viewModel.forgotPasswordSentView.observe(this) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra("extra_customization", customization.value))
        }
        viewModel.loginEventView.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** The account classes live in their own Koin graph. */
    override fun getKoin(): Koin = AppDi.koin()
}
