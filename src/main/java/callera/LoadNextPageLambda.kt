/*
 * Starts loading the next page of events in the view model's scope, but only when the current
 * pagination has a next link; otherwise it does nothing.
 */
package callera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class LoadNextPageLambda(private val fragment: EventsFilterMapFragment) : () -> Unit {
    override operator fun invoke() {
        this.fragment.viewModel.apply { this.pagination?.links?.next?.let { url -> viewModelScope.launch { RetrieveNextPageCoroutine(this@apply, url)(this) } } }
    }
}
