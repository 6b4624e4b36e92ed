package dialogs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.RangeSlider
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import kotlin.math.roundToInt

/**
 * Lets the user choose the value of a tapped filter row: a choice from the list of a text picker, a
 * range ("min-max") on a slider, or a switch turned on ("true") or off (no value).
 */
class FilterSelectionListener(private val fragment: RankingFilterFragment) : (FilterOptionUi) -> Unit {

    override fun invoke(item: FilterOptionUi) {
        val option = item.option
        val context = fragment.requireContext()
        when (option.type) {
            FilterType.TEXT_PICKER -> {
                val options = option.options.orEmpty()
                MaterialAlertDialogBuilder(context)
                    .setTitle(option.label)
                    .setItems(options.map { it.label }.toTypedArray()) { _, which -> choose(option.key, options[which].key) }
                    .show()
            }
            FilterType.RANGE_SLIDER -> {
                val min = (option.rangeMin ?: 0.0).toFloat()
                val max = (option.rangeMax ?: 0.0).toFloat()
                val chosen = item.label?.split("-")?.mapNotNull { it.toFloatOrNull() }
                val slider = RangeSlider(context).apply {
                    valueFrom = min
                    valueTo = max
                    stepSize = 1f
                    values = if (chosen?.size == 2) chosen else listOf(min, max)
                }
                MaterialAlertDialogBuilder(context)
                    .setTitle(option.label)
                    .setView(slider)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        choose(option.key, slider.values.joinToString("-") { it.roundToInt().toString() })
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            FilterType.TOGGLE -> choose(option.key, if (item.label == "true") null else "true")
        }
    }

    /** Sets the value of filter [key]; null leaves the filter unset. */
    private fun choose(key: String, value: String?) {
        val labels = fragment.viewModel.labels
        labels.value = if (value == null) labels.value.orEmpty() - key else labels.value.orEmpty() + (key to value)
    }
}
