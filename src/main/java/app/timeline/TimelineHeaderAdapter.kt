/*
 * Binds a mixed list of timeline header components (countdown counters, buttons and statistics
 * blocks) into three kinds of view holders, picked by the item's sealed subtype. Counters run a
 * coroutine per bound holder that rewrites the countdown every second. Each counter job is also
 * kept in a shared jobs list so it can be cancelled on rebind or when the adapter is detached.
 * Statistics items rebuild their child views and dividers inside a ConstraintLayout Flow on every
 * bind.
 */
package app.timeline

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.timeline2.HeaderButtonViewHolder
import app.timeline2.HeaderCounterViewHolder
import app.timeline2.HeaderViewHolder
import common.ViewHolderFactory
import databinding.ItemHeaderButtonBinding
import databinding.ItemHeaderCounterBinding
import databinding.ItemHeaderStatisticsBinding
import ext.dpToPx
import events.tracx.rekordlopet.R
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import util.formatDateTime

/**
 * Button clicks are reported through onItemClick with the item at the clicked position;
 * lifecycleOwner is only handed to counter holders.
 */
class TimelineHeaderAdapter(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val onItemClick: (TimelineHeaderComponent) -> Unit
) : ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private class DiffCallback : DiffUtil.ItemCallback<TimelineHeaderComponent>() {
        override fun areItemsTheSame(
            oldItem: TimelineHeaderComponent,
            newItem: TimelineHeaderComponent
        ): Boolean {
            // Identity is the subtype alone, so any two counters (or any two buttons) count as the
            // same item and differ only by contents, which leads DiffUtil to rebind rather than
            // insert or remove.
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(
            oldItem: TimelineHeaderComponent,
            newItem: TimelineHeaderComponent
        ): Boolean {
            // Relies on equals of the component types, so value-based equality is needed for
            // unchanged items to skip rebinding.
            return oldItem == newItem
        }
    }

    /**
     * Counter jobs started by onBindViewHolder; entries are removed when their holder is rebound
     * and all are cancelled and cleared in onDetachedFromRecyclerView.
     */
    private val jobs = mutableListOf<Job>()

    companion object {
        private val DIFF_CALLBACK = DiffCallback()

        private const val VIEW_TYPE_COUNTER = 957830652
        private const val VIEW_TYPE_BUTTON = -1377687758
        private const val VIEW_TYPE_STATISTICS = -94588637
    }

    /**
     * The when has no else branch, so each TimelineHeaderComponent subtype maps to one of the
     * three constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TimelineHeaderComponent.Counter -> VIEW_TYPE_COUNTER
            is TimelineHeaderComponent.Button -> VIEW_TYPE_BUTTON
            is TimelineHeaderComponent.Statistics -> VIEW_TYPE_STATISTICS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // isFirst and isLast only affect the button's top and bottom spacers.
        val isFirst = position == 0
        val isLast = position == currentList.lastIndex

        when (holder) {
            is HeaderCounterViewHolder -> {
                item as TimelineHeaderComponent.Counter

                // Cancels the previous countdown before starting a new one, otherwise a rebound
                // holder would run two loops writing the same TextViews.
                holder.counterJob?.let { it.cancel(); jobs.remove(it) }

                holder.binding.apply {
                    title.text = item.title
                    eventDate.text = formatDateTime(item.date, FormatStyle.MEDIUM)

                    val date = item.date
                    // Time left is clamped at zero once the date has passed. Example: 90061 s left
                    // gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1, seconds 90061 % 60 =
                    // 1.
                    holder.counterJob = holder.coroutineScope.launchWhenStarted {
                        // Update the countdown every second
                        while (true) {
                            val remaining = Duration.between(ZonedDateTime.now(), date)
                                .let { if (it.isNegative) Duration.ZERO else it }
                            days.text = remaining.toDays().toString()
                            hours.text = (remaining.toHours() % 24).toString()
                            minutes.text = (remaining.toMinutes() % 60).toString()
                            seconds.text = (remaining.seconds % 60).toString()
                            delay(1000)
                        }
                    }
                    // Tracked so that detaching the adapter cancels every running countdown.
                    jobs.add(holder.counterJob!!)
                }
            }

            is HeaderButtonViewHolder -> {
                item as TimelineHeaderComponent.Button

                // spaceTop shows only for a non-transparent button that is not at position 0, and
                // spaceBottom only for a non-transparent button in the last position; transparent
                // buttons never get either spacer.
                holder.binding.apply {
                    // Only apply vertical space if we need to
                    spaceTop.visibility =
                        if (item.color != HeaderButtonColor.TRANSPARENT && !isFirst) View.VISIBLE else View.GONE
                    button.text = item.text

                    // Text and icon colors come from the item's own textColor and iconColor,
                    // independent of the background color.
                    button.setTextColor(HeaderButtonColor.getColor(root.context, item.textColor))
                    button.setIcon(item.icon?.imageRes)
                    button.setIconTint(
                        HeaderButtonColor.getColor(
                            root.context,
                            item.iconColor
                        )
                    )
                    // Transparent buttons have their background removed entirely; every other
                    // color gets the rounded drawable tinted with that color's background value.
                    when (item.color) {
                        HeaderButtonColor.TRANSPARENT -> button.background = null
                        else -> {
                            button.setBackgroundResource(R.drawable.item_button_round)
                            button.backgroundTintList =
                                ColorStateList.valueOf(HeaderButtonColor.getBackgroundColor(item.color))
                        }
                    }
                    // Only apply vertical space if we need to
                    spaceBottom.visibility =
                        if (item.color != HeaderButtonColor.TRANSPARENT && isLast) View.VISIBLE else View.GONE
                }
            }

            is HeaderViewHolder -> {
                item as TimelineHeaderComponent.Statistics

                holder.binding.apply {
                    // A null title hides the header line instead of leaving an empty TextView.
                    title.visibility = if (item.title != null) View.VISIBLE else View.GONE
                    title.text = item.title

                    // Add items to flow
                    val viewIds = mutableListOf<Int>()

                    val context = root.context
                    val dividerDp = 1

                    // Clear previous items
                    valueFlow.referencedIds.forEach { viewId ->
                        val view = valueContainer.findViewById<View>(viewId)
                        valueContainer.removeView(view)
                    }

                    // Iterate through items and re-add them to the flow
                    item.items.forEachIndexed { index, statistic ->
                        val view =
                            LayoutInflater.from(context).inflate(
                                R.layout.item_statistics,
                                valueContainer,
                                false
                            ) as LinearLayout

                        // The non-null assertions throw if item_statistics lacks the value or
                        // subtitle ids.
                        view.findViewById<TextView>(R.id.value)!!.text = statistic.value.toString()
                        view.findViewById<TextView>(R.id.subtitle)!!.text = statistic.title
                        // Flow references children by id, so each inflated view gets a fresh
                        // generated id.
                        view.id = View.generateViewId()
                        viewIds.add(view.id)
                        valueContainer.addView(view)

                        // Don't add a divider after last item or every third item
                        if (index != item.items.lastIndex && (index + 1) % 3 != 0) {
                            val divider = View(context).apply {
                                id = View.generateViewId()
                                // Copies the container's layout params and then overrides the
                                // size: 1 dp wide and 0 height.
                                layoutParams =
                                    ConstraintLayout.LayoutParams(valueContainer.layoutParams).apply {
                                        width = dividerDp.dpToPx()
                                        height = 0
                                    }
                                setBackgroundResource(R.drawable.divider_vertical)
                            }

                            valueContainer.addView(divider)
                            // The set is cloned after addView so it includes the divider; pinning
                            // its top and bottom to the parent with height 0 makes it stretch to
                            // the container's full height.
                            ConstraintSet().run {
                                clone(valueContainer)
                                connect(
                                    divider.id,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                connect(
                                    divider.id,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                applyTo(valueContainer)
                            }

                            viewIds.add(divider.id)
                        }
                    }

                    // Update the flow with the new viewIds
                    valueFlow.referencedIds = viewIds.toIntArray()

                    // Request a layout pass once the flow has been updated
                    valueFlow.post { holder.binding.valueFlow.requestLayout() }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own binding with attachToParent false, since RecyclerView
        // attaches the item view itself.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_COUNTER -> {
                HeaderCounterViewHolder(
                    ItemHeaderCounterBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), lifecycleOwner
                )
            }

            VIEW_TYPE_BUTTON -> {
                HeaderButtonViewHolder(
                    ItemHeaderButtonBinding.inflate(inflater, parent, false)
                ) {
                    // The holder's callback argument is used as the adapter position, so the
                    // clicked item is read from the current list at click time.
                    onItemClick(getItem(it))
                }
            }

            VIEW_TYPE_STATISTICS -> {
                HeaderViewHolder(
                    ItemHeaderStatisticsBinding.inflate(inflater, parent, false)
                )
            }

            else -> ViewHolderFactory.create(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every tracked countdown, including those of holders that were recycled but not
        // rebound.
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * Stops the recycled counter's countdown. The job stays in jobs until the holder is rebound or
     * the adapter is detached.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HeaderCounterViewHolder -> holder.counterJob?.cancel()
        }
    }
}
