package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import events.tracx.rekordlopet.R
import unitoptions.UnitOption
import unitoptions.UnitSettingsItem
import unitoptions.UnitType

/**
 * The units list: one row per option of each group; tapping a row selects it within its group and
 * hands its unit to the callback given with the items.
 */
class UnitOptionAdapter : RecyclerView.Adapter<UnitOptionAdapter.ViewHolder>() {

    private var options: List<UnitOption> = emptyList()
    private var selected: MutableList<UnitType> = mutableListOf()
    private var callback: (UnitType) -> Unit = {}

    fun submit(items: List<UnitSettingsItem>, callback: (UnitType) -> Unit) {
        this.options = items.flatMap { item ->
            when (item) {
                is UnitSettingsItem.Options -> item.options
            }
        }
        this.selected = mutableListOf(AppPreferences.getDistanceUnit())
        this.callback = callback
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_unit_option, parent, false) as RadioButton
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.button.setText(option.label)
        holder.button.isChecked = option.type in selected
        holder.button.setOnClickListener {
            // One unit per kind: the pick replaces the earlier one of the same class
            selected.removeAll { it.javaClass == option.type.javaClass }
            selected.add(option.type)
            notifyDataSetChanged()
            callback(option.type)
        }
    }

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)
}
