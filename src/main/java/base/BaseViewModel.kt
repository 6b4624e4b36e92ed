package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models: a loading flag that the screens observe, raised by
 * [startLoading] and cleared by [stopLoading]. A view model with its own flag overrides
 * [loading] or [isLoading].
 */
abstract class BaseViewModel : ViewModel() {

    private val loadingState = MutableLiveData(false)

    open val loading: LiveData<Boolean> = loadingState

    open val isLoading: LiveData<Boolean> = loadingState

    fun startLoading() {
        loadingState.postValue(true)
    }

    fun stopLoading() {
        loadingState.postValue(false)
    }
}
