/*
 * Shows a list of continents that a person can expand or collapse. Each tap goes to the view
 * model, which rebuilds its list of continent items and publishes it, and the observer passes that
 * list to the adapter. The close button navigates up.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import countrylist.ContinentAdapter
import countrylist.ContinentClickCallback
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentCountryListBinding
import scope.appScoped
import session.EventSession

@AndroidEntryPoint(Fragment::class)
class CountryListFragment : Hilt_CountryListFragment(R.layout.fragment_country_list) {

    private val binding by viewBinding(FragmentCountryListBinding::bind)
    private val viewModel: CountryListViewModel by viewModels()
    private val eventSession by appScoped<EventSession>()

    private lateinit var adapter: ContinentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            close.setOnClickListener { findNavController().navigateUp() }
            // The callback reports a continent, its current countries and its new expanded state,
            // and the view model replaces that continent's item with one built from them.
            adapter = ContinentAdapter(ContinentClickCallback { continent, countries, expanded ->
                viewModel.updateContinent(continent, countries, expanded)
            })
            recycler.adapter = adapter
        }

        viewModel.countries.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
