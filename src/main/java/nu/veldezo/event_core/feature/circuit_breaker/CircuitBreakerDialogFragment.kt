/*
 * Shows a dialog the user cannot dismiss. It counts the seconds since its view model was created
 * and offers a button that closes the app. The elapsed count is recomputed from the view model's
 * startTime on each tick, so it keeps running across view recreation. Any value posted to finished
 * dismisses the dialog.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import kotlinx.coroutines.delay
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.AppTheme
import java.time.Duration
import java.time.LocalDateTime

@AndroidEntryPoint
class CircuitBreakerDialogFragment :
    Hilt_CircuitBreakerDialogFragment(R.layout.fragment_circuit_breaker_dialog) {

    private val viewModel: CircuitBreakerDialogViewModel by viewModels()
    private val binding: FragmentCircuitBreakerDialogBinding by viewBinding(
        FragmentCircuitBreakerDialogBinding::bind
    )

    // Main view model shared with the hosting activity
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.dataSource.navigate()

        // The user may not dismiss the dialog
        isCancelable = false

        binding.apply {
            progress.indeterminateTintList = AppTheme.primaryColor
            iconBackground.backgroundTintList = AppTheme.primaryColor
            icon.imageTintList = AppTheme.primaryColor
            closeAppButton.setOnClickListener {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so the app exits instead of returning to an earlier screen.
                requireActivity().finishAffinity()
            }
        }

        viewModel.apply {
            // Copies startTime into a local, so the ticking block reads the value from when the
            // view was created.
            val startTime = this.startTime
            // Emits the seconds passed since the dialog was opened
            liveData {
                // The liveData builder runs this loop only while it has an active observer, so it
                // stops with the view lifecycle instead of running forever.
                while (true) {
                    // Duration.seconds truncates, e.g. 65.9 seconds after startTime shows 65.
                    emit(Duration.between(startTime, LocalDateTime.now()).seconds)
                    delay(1000L)
                }
            }.observe(viewLifecycleOwner, { seconds ->
                binding.countdown.text = seconds.toString()
            })
        }

        // Any posted value, true or false, dismisses the dialog.
        viewModel.finished.observe(viewLifecycleOwner, {
            dismiss()
        })
    }
}
