/*
 * Keeps one item per continent, each starting collapsed with no countries, and replaces a
 * continent's item whenever the screen reports a change. Expanding a continent that has no
 * countries starts a fetch in the view model's scope. A non-empty result goes back through the
 * same update, and a failure or empty result leaves the item expanded and empty.
 */
package nu.veldezo.event_core.feature.country_list

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import countrylist.ContinentItem
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount
import repository2.CountryRepository

class CountryListViewModel @Inject constructor(
    private val repository: CountryRepository
) : BaseViewModel() {

    private val mutableCountries = MutableLiveData<List<ContinentItem>>()
    val countries: MutableLiveData<List<ContinentItem>> = mutableCountries

    init {
        countries.value = Continent.values().map {
            ContinentItem(it, listOf(), false)
        }
    }

    fun updateContinent(continent: Continent, countries: List<CountryCount>, expanded: Boolean) {
        val updatedContinent = ContinentItem(continent, countries, expanded)
        // Works on a copy, so a new list is set instead of changing the one observers already
        // hold. With no current value, the copy is empty and an empty list is set.
        val list = this@CountryListViewModel.countries.value?.toMutableList() ?: mutableListOf()
        val position = list.indexOfFirst {
            it.continent == continent
        }
        if (position != -1) {
            list[position] = updatedContinent
        }
        mutableCountries.value = list
        // An expanded continent that has no countries yet gets them from the countries endpoint
        if (expanded && countries.isEmpty()) {
            loadCountries(continent)
        }
    }

    private fun loadCountries(continent: Continent) {
        viewModelScope.launch {
            val loaded = runCatching { repository.countryService.getCountries(continent.code) }
                .getOrNull()?.firstOrNull { it.continent == continent }?.countries
            if (!loaded.isNullOrEmpty()) {
                // Passes a non-empty list, so the fetch branch in updateContinent is not taken
                // again.
                updateContinent(continent, loaded, true)
            }
        }
    }

}
