/*
 * Shows one switch per feature, reading its state from FeatureFlags on each bind. The adapter
 * keeps no flag state, so a rebind always shows what FeatureFlags says at that moment.
 */
package featurelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R
import flags.FeatureFlags
import nu.veldezo.event_core.feature.settings.feature.FeatureToggler
import nu.veldezo.event_core.global.Feature

/**
 * The feature list of the settings: a switch per feature, on while the feature is enabled; a tap
 * flips it through [FeatureToggler].
 */
class FeatureAdapter : ListAdapter<Feature, FeatureAdapter.ViewHolder>(FeatureDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feature, parent, false) as SwitchCompat
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = getItem(position)
        // The listener is cleared before isChecked is set, so restoring a recycled switch does not
        // fire the previous feature's toggle.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.text = feature.title
        holder.toggle.isChecked = FeatureFlags.instance.isEnabled(feature)
        // Any change constructs a FeatureToggler for this feature; the new checked value is not
        // passed on.
        holder.toggle.setOnCheckedChangeListener { _, _ -> FeatureToggler(feature) }
    }

    class ViewHolder(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

    private object FeatureDiff : DiffUtil.ItemCallback<Feature>() {
        /**
         * Features are compared by equality, so a change in a feature's enabled state alone does
         * not rebind its row.
         */
        override fun areItemsTheSame(oldItem: Feature, newItem: Feature): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Feature, newItem: Feature): Boolean = oldItem == newItem
    }
}
