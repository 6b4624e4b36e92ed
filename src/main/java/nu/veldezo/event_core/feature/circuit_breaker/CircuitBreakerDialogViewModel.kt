/*
 * Keeps the dialog's state in a view model across configuration changes. startTime is fixed when
 * the view model is created, and any holder can post to finished.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.circuitbreaker.ViewNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject

@HiltViewModel
class CircuitBreakerDialogViewModel @Inject constructor(
    val dataSource: ViewNavigator
) : ViewModel() {
    var startTime = LocalDateTime.now()

    private val _finished = MutableLiveData<Boolean>()
    val finished: MutableLiveData<Boolean> = _finished

}
