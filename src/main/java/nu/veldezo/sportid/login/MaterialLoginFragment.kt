package nu.veldezo.sportid.login

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.login.callbacks.AppDi
import app.login.callbacks.MaterialLoginFirstHandler
import app.login.callbacks.MaterialLoginSecondHandler
import events.tracx.rekordlopet.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import sh.AccountViewModel
import zh.FragmentLoginBinding

/**
 * The login form in the Material design: the e-mail and password go through the form's input
 * handlers into LoginActivity's AccountViewModel, which validates and signs in; field errors show
 * under the fields.
 */
open class MaterialLoginFragment : Fragment(R.layout.fragment_login), KoinComponent {

    val viewModel by activityViewModel<AccountViewModel>()

    /** The handlers of the e-mail and the password input. */
    internal open fun inputHandlers(): Pair<(String) -> Unit, (String) -> Unit> =
        MaterialLoginFirstHandler(this) to MaterialLoginSecondHandler(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLoginBinding.bind(view)
        val (firstHandler, secondHandler) = inputHandlers()

        binding.emailInput.doAfterTextChanged { firstHandler(it.toString()) }
        binding.passwordInput.doAfterTextChanged { secondHandler(it.toString()) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }

        viewModel.emailErrorView.observe(viewLifecycleOwner) { binding.emailLayout.error = it?.let(::getString) }
        viewModel.passwordErrorView.observe(viewLifecycleOwner) { binding.passwordLayout.error = it?.let(::getString) }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loginButton.isVisible = !it
            binding.loginProgress.isVisible = it
        }
    }

    /** The account classes live in their own Koin graph. */
    override fun getKoin(): Koin = AppDi.koin()
}
