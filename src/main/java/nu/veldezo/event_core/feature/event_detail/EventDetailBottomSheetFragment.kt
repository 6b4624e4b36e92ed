package nu.veldezo.event_core.feature.event_detail

import alrovio.EventsFilterContract
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.click.EventDetailArgs
import app.click.EventDetailDirections
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import navigation.navArgsLazy
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.databinding.FragmentEventDetailBottomSheetBinding

/**
 * One event of the list, the map or the overview: its name and start, its sub-events, the races
 * with their results and the standings, and a button to the event's own timeline. Closing the
 * sheet tells the screen below ("sheet_closed").
 */
@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail_bottom_sheet) {

    val binding by viewBinding(FragmentEventDetailBottomSheetBinding::bind)
    val viewModel by viewModels<EventDetailViewModel>()

    @Inject
    lateinit var configBridge: EventsFilterContract

    val argsLazy = lazy { EventDetailArgs.fromBundle(requireArguments()) }
    val navControllerLazy = navArgsLazy()

    private val subEventAdapter = EventDetailRowAdapter<Event> { it.name }
    val raceAdapter = EventDetailRowAdapter<Race> { it.name }
    // A standing shows its race's name, then its own in the app's language when the API gives one.
    private val standingsAdapter = EventDetailRowAdapter<Ranking> { ranking ->
        val race = viewModel.results.value?.find { it.id == ranking.raceId }?.name
        listOfNotNull(race, ranking.names?.get(configBridge.language) ?: ranking.name).joinToString(" · ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.eventIdTrigger.value = argsLazy.value.eventId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subEventsRecycler.adapter = subEventAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.standingsRecycler.adapter = standingsAdapter

        binding.openButton.setOnClickListener {
            navControllerLazy.value.navigate(EventDetailDirections(argsLazy.value.eventId))
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            binding.name.text = event?.name
            binding.date.text = event?.startDate?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }
        }

        // Each section hides with its header when it has nothing to show.
        viewModel.eventList.observe(viewLifecycleOwner) { events ->
            binding.subEventsHeader.isVisible = events.isNotEmpty()
            binding.subEventsRecycler.isVisible = events.isNotEmpty()
            subEventAdapter.submitList(events)
        }
        viewModel.results.observe(viewLifecycleOwner) { races ->
            binding.raceHeader.isVisible = races.isNotEmpty()
            binding.raceRecycler.isVisible = races.isNotEmpty()
            binding.raceDivider.isVisible = races.isNotEmpty()
            raceAdapter.submitList(races)
            // The standings name their races.
            standingsAdapter.notifyDataSetChanged()
        }
        viewModel.standings.observe(viewLifecycleOwner) { standings ->
            binding.standingsHeader.isVisible = standings.isNotEmpty()
            binding.standingsRecycler.isVisible = standings.isNotEmpty()
            standingsAdapter.submitList(standings)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("sheet_closed", bundleOf())
    }

    companion object {
        /** Shows [lines] lines of the text at [height] pixels (the read-more toggle of app.click.ReadMoreClickListener). */
        @JvmStatic
        fun setMaxLines(fragment: EventDetailBottomSheetFragment, textView: TextView, lines: Int, height: Int) {
            textView.maxLines = lines
            textView.height = height
        }
    }
}
