package tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Starts the passing polling job in [TrackingViewModel.gpsPassingSender] if none is running yet.
 */
class PollPassingsLauncher(private val viewModel: TrackingViewModel) : (() -> Unit) {
    override fun invoke() {
        // The stored job doubles as a guard: while the field is non-null, later calls start no
        // second poller.
        if (viewModel.gpsPassingSender == null) {
            // Launched in viewModelScope, so polling is cancelled when the view model is cleared.
            viewModel.gpsPassingSender = viewModel.viewModelScope.launch {
                pollPassings(viewModel)
            }
        }
    }
}
