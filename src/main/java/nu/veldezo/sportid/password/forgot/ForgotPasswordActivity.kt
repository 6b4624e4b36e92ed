package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.login.callbacks.AppDi
import errors.ErrorHandler
import events.tracx.rekordlopet.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import sh.AccountViewModel
import sh.Customization
import zh.ActivityForgotPasswordBinding

/**
 * Asks the account API to mail a password reset to the typed address; once it is sent the screen
 * says so and closes.
 */
class ForgotPasswordActivity : AppCompatActivity(), KoinComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityForgotPasswordBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Enter then exit, as on the login screen.
        intent.getParcelableExtra<Customization>("extra_customization")?.transitionAnimations?.let {
            if (it.size == 2) overridePendingTransition(it[0], it[1])
        }

        binding.emailInput.doAfterTextChanged { viewModel.onFirstInput(it.toString()) }
        binding.resetButton.setOnClickListener { viewModel.onResetPasswordClick() }

        viewModel.emailErrorView.observe(this) { binding.emailLayout.error = it?.let(::getString) }
        viewModel.loading.observe(this) {
            binding.resetButton.isVisible = !it
            binding.resetProgress.isVisible = it
        }
        viewModel.resetPasswordSentView.observe(this) {
            Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_LONG).show()
            finish()
        }
        ErrorHandler.instance.showOn(this)
    }

    /** The account classes live in their own Koin graph. */
    override fun getKoin(): Koin = AppDi.koin()
}
