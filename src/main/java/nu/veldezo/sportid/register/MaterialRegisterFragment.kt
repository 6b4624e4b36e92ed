/*
 * Wires the register form to the account view model: each field or checkbox change is pushed into
 * the model, the button starts registration, and the model's error and loading data drive the
 * field layouts and the progress indicator. The observers use the view lifecycle, so they end with
 * the view.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.login.callbacks.AppDi
import events.tracx.rekordlopet.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import sh.AccountViewModel
import zh.FragmentRegisterBinding

/**
 * The register form in the Material design: every field goes straight into RegisterActivity's
 * AccountViewModel, which validates and registers; field errors show under the fields.
 */
open class MaterialRegisterFragment : Fragment(R.layout.fragment_register), KoinComponent {

    val viewModel by activityViewModel<AccountViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is bound here, not inflated, as the layout comes from the constructor.
        val binding = FragmentRegisterBinding.bind(view)

        // Names go straight into the model's values map under snake_case keys, with no handler of
        // their own.
        binding.firstNameInput.doAfterTextChanged { viewModel.values["first_name"] = it.toString() }
        binding.lastNameInput.doAfterTextChanged { viewModel.values["last_name"] = it.toString() }
        // Typed as dd-MM-yyyy, the form the view model parses.
        binding.dateOfBirthInput.doAfterTextChanged { viewModel.dateOfBirth.value = it.toString() }
        // Email and password go through the model's first and second input handlers; the reset
        // screen feeds its email through the same first handler.
        binding.emailInput.doAfterTextChanged { viewModel.onFirstInput(it.toString()) }
        binding.passwordInput.doAfterTextChanged { viewModel.onSecondInput(it.toString()) }
        binding.newsletterCheckbox.setOnCheckedChangeListener { _, checked -> viewModel.onNewsletterChecked(checked) }
        binding.termsCheckbox.setOnCheckedChangeListener { _, checked -> viewModel.onTermsChecked(checked) }
        // Age permission is stored as a Boolean in the same map as the names.
        binding.agePermissionCheckbox.setOnCheckedChangeListener { _, checked ->
            viewModel.values["age_permission"] = checked
        }
        binding.registerButton.setOnClickListener { viewModel.onRegisterClick() }

        // A null error clears the layout's error; otherwise it is a string resource id, resolved
        // here.
        viewModel.firstNameErrorView.observe(viewLifecycleOwner) { binding.firstNameLayout.error = it?.let(::getString) }
        viewModel.lastNameErrorView.observe(viewLifecycleOwner) { binding.lastNameLayout.error = it?.let(::getString) }
        viewModel.dateOfBirthErrorView.observe(viewLifecycleOwner) { binding.dateOfBirthLayout.error = it?.let(::getString) }
        viewModel.emailErrorView.observe(viewLifecycleOwner) { binding.emailLayout.error = it?.let(::getString) }
        viewModel.passwordErrorView.observe(viewLifecycleOwner) { binding.passwordLayout.error = it?.let(::getString) }
        // While loading, the progress indicator replaces the button, which is hidden until the
        // call ends.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.registerButton.isVisible = !it
            binding.registerProgress.isVisible = it
        }
    }

    /** The account classes live in their own Koin graph. */
    override fun getKoin(): Koin = AppDi.koin()
}
