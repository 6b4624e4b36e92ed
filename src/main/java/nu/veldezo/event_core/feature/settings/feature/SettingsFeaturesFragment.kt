/*
 * Shows the view model's feature list in a recycler through FeatureAdapter, with a back button
 * that navigates back. The list arrives as LiveData observed on the view lifecycle, so updates
 * stop when the view is destroyed.
 */
package nu.veldezo.event_core.feature.settings.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import featurelist.FeatureAdapter
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding

@AndroidEntryPoint(Fragment::class)
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val viewModel: SettingsFeaturesViewModel by viewModels()
    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)

    private val navigator by lazyNavigator()

    private val adapter = FeatureAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.navigateBack() }

        binding.recycler.adapter = adapter

        viewModel.features.observe(viewLifecycleOwner) { features ->
            adapter.submitList(features) {
                // The callback passed to submitList runs once the new list has been applied, so
                // the scroll lands on the new first row rather than the old one.
                binding.recycler.scrollToPosition(0)
            }
        }
    }
}
