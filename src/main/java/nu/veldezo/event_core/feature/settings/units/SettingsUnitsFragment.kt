/*
 * Shows the unit options from the view model in a list and writes the tapped choice to the default
 * shared preferences, using a key picked by the option's unit kind. Each emission of unitOptions
 * is handed to the adapter together with a click callback. The adapter belongs to the fragment,
 * not to any one view, so it is detached from the recycler when the view lifecycle ends.
 */
package nu.veldezo.event_core.feature.settings.units

import adapters.UnitOptionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.tracx.rekordlopet.R
import ext.putValue
import ext.viewBinding
import util.lazyNavController
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding
import app.prefs.AppPreferences
import unitoptions.UnitType

class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(R.layout.fragment_settings_units) {

    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind)

    private val viewModel: SettingsUnitsViewModel by viewModels()
    private val navController by lazyNavController()
    /**
     * Created once per fragment instance, so this adapter outlives each view it is attached to.
     */
    private val adapter = UnitOptionAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        val recycler = binding.recycler
        recycler.adapter = adapter
        // Detaching on view destroy stops this adapter, which outlives the view, from keeping the
        // destroyed RecyclerView reachable through the observer that RecyclerView registers on it.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recycler.adapter = null
            }
        })

        // Each emission resubmits the whole list with a fresh callback; a UnitType that is none of
        // the three kinds below falls through the when and is not saved.
        viewModel.unitOptions.observe(viewLifecycleOwner) { items ->
            adapter.submit(items) { type: UnitType ->
                // Save the selected unit preference
                when (type) {
                    is UnitSpeed -> {
                        val editor = AppPreferences.defaultPreferences.edit()
                        editor.putValue("unit_speed" to type.name)
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background.
                        editor.apply()
                    }

                    is UnitDistance -> {
                        val editor = AppPreferences.defaultPreferences.edit()
                        editor.putValue("unit_distance" to type.name)
                        editor.apply()
                    }

                    is UnitTemperature -> {
                        val editor = AppPreferences.defaultPreferences.edit()
                        editor.putValue("unit_temperature" to type.name)
                        editor.apply()
                    }
                }
            }
        }
    }

}
