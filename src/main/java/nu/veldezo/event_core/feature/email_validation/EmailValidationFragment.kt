/*
 * Shows the e-mail address from the navigation arguments with confirm and resend buttons, tinted
 * with the app theme colours. Clicks go to the view model, and its live data drives the screen: a
 * sent flag shows a toast, a validated event pops back to the previous screen, and an error event
 * shows a toast with its message.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import emailvalidation.EmailValidationFragmentArgs
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding
import scope.appScoped
import session.EventSession
import theme.AppTheme

@AndroidEntryPoint(Fragment::class)
class EmailValidationFragment :
    Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {

    private val binding by viewBinding(FragmentEmailValidationBinding::bind)
    private val viewModel: EmailValidationViewModel by viewModels()
    private val eventSession by appScoped<EventSession>()

    private val args: EmailValidationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Theme
        binding.icon.imageTintList = AppTheme.color()

        // Data
        binding.email.text = args.email

        // Setup
        binding.loader.indeterminateTintList = AppTheme.color()

        // Confirming only posts a true validated event in the view model, and the validated
        // observer below turns that into leaving the screen.
        binding.confirmButton.setOnClickListener { confirm() }

        binding.resendButton.setTextColor(AppTheme.primaryColor())
        binding.resendButton.setOnClickListener {
            // With no e-mail in the arguments, resend does nothing.
            args.email?.let { viewModel.resendEmail(it) }
        }
        viewModel.emailSent.observe(viewLifecycleOwner) { sent ->
            if (sent) Toast.makeText(requireContext(), R.string.w2profile_email_validation_sent, Toast.LENGTH_SHORT).show()
        }

        // The block runs only when getEventIfNotHandled returns a value, and only a true value
        // pops back.
        viewModel.validated.observe(viewLifecycleOwner) { eventEvent ->
            eventEvent.getEventIfNotHandled()?.let {
                if (it) {
                    popUpToLaunchPoint()
                }
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { throwableEvent ->
            throwableEvent.getEventIfNotHandled()?.let {
                toastError(it)
            }
        }
    }

    private fun confirm() {
        viewModel.confirm()
    }

    /** Back to the screen that opened this one. */
    private fun popUpToLaunchPoint() {
        findNavController().popBackStack()
    }

    private fun toastError(error: Throwable) {
        // A throwable without a message is shown by its toString.
        Toast.makeText(requireContext(), error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
    }
}
