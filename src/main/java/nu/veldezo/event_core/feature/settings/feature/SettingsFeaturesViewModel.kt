/*
 * Holds every Feature value except UNKNOWN, in declaration order, in LiveData that starts filled,
 * so an observer receives the list at once.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.global.Feature
import base.BaseViewModel

@HiltViewModel
class SettingsFeaturesViewModel @Inject constructor(
) : BaseViewModel() {
    val features: MutableLiveData<List<Feature>> = MutableLiveData(Feature.values().filter { it != Feature.UNKNOWN }.toList())
}
