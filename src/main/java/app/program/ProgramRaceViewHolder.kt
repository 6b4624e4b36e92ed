/*
 * Holds a race row's views and the scope its countdown runs in, sends item clicks to the given
 * callback, tints the icon with the theme color, and can cancel the row's current countdown job.
 */
package app.program

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import theme.AppTheme
import events.tracx.rekordlopet.databinding.ItemProgramRaceBinding
import kotlinx.coroutines.Job
import ext.bindToItemClick

class ProgramRaceViewHolder(
    val binding: ItemProgramRaceBinding,
    val coroutineScope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    var autoUpdateJob: Job? = null

    init {
        bindToItemClick(onClick)

        binding.icon.imageTintList = AppTheme.color()
    }

    fun cancelAutoUpdate() {
        autoUpdateJob?.cancel()
    }

    companion object
}
