/*
 * Shows the filter screen for one ranking and keeps its view in step with RankingFilterViewModel.
 * onCreate passes the ranking id from the navigation arguments to the view model, which looks up
 * filter values for that id. onViewCreated then builds the four filter definitions and stores them
 * in the view model. The view model pairs each definition with its value in displayedFilters,
 * which the observer hands to the recycler adapter, while isLoading swaps the list for the loader.
 * Reset empties the value map after a confirmation dialog.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.clicks.ParticipantClaimDialogBuilder
import confirm.ConfirmClickListener
import dagger.hilt.android.AndroidEntryPoint
import delegates.getClickListener
import dialogs.AlertDialogListeners
import dialogs.FilterArgs
import dialogs.FilterSelectionListener
import events.tracx.rekordlopet.R
import ext.viewBinding
import listeners.DismissClickListener
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import nu.veldezo.shared.data.model.Gender
import theme.AppTheme

@AndroidEntryPoint
class RankingFilterFragment :
    Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {
    private val binding by viewBinding(FragmentRankingFilterBinding::bind)
    val viewModel: RankingFilterViewModel by viewModels()
    private val listeners by getClickListener()
    private val navArgs: FilterArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting eventId makes the view model's switchMap request filters for this ranking, and
        // doing it in onCreate puts it ahead of the observers registered in onViewCreated.
        viewModel.eventId.value = navArgs.rankingId
    }

    /**
     * Assigned in onViewCreated before the displayedFilters observer calls submitList on it;
     * reading it any earlier throws because it is lateinit.
     */
    private lateinit var adapter: AlertDialogListeners

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.preferences.trackView()

        binding.back.setOnClickListener(DismissClickListener(this, 17))
        binding.loader.indeterminateTintList = AppTheme.primaryColor

        // Reset asks first; OK clears every chosen filter, Cancel only closes the dialog.
        binding.reset.setOnClickListener {
            ParticipantClaimDialogBuilder(requireContext())
                .setIcon(R.drawable.ic_reset)
                .setTitle(R.string.ranking_filters_reset_title)
                .setMessage(R.string.ranking_filters_reset_message)
                .setPositiveButton(R.string.general_ok) { _, _ -> viewModel.labels.value = emptyMap() }
                .setNegativeButton(R.string.general_cancel, null)
                .show()
        }

        binding.buttonConfirm.setOnClickListener(ConfirmClickListener(this, 17))

        adapter = AlertDialogListeners(FilterSelectionListener(this))
        binding.recycler.adapter = adapter

        // Rebuilt each time the view is created, with positions 0 to 3 following the order the
        // options are added: sport, gender, age, favourites.
        viewModel.filterOptions.value = buildList {
            // UNKNOWN is dropped so it is never offered; each remaining sport becomes a text
            // option keyed by its key and labelled with its localized name.
            val sports = Sport.values().filter { it != Sport.UNKNOWN }
            val sportOptions = sports.map { sport ->
                TextOption(key = sport.key, label = requireContext().getString(sport.nameRes))
            }
            add(
                FilterOption(
                    key = "sport_type",
                    label = requireContext().getString(R.string.ranking_filter_title_sport),
                    placeholder = requireContext().getString(R.string.ranking_filter_placeholder_select_sport),
                    type = FilterType.TEXT_PICKER,
                    options = sportOptions,
                    position = 0
                )
            )

            // Only male and female are offered as gender choices.
            val genderOptions = listOf(
                TextOption(Gender.MALE.key, requireContext().getString(Gender.MALE.translatedName)),
                TextOption(Gender.FEMALE.key, requireContext().getString(Gender.FEMALE.translatedName))
            )

            add(
                FilterOption(
                    key = "gender",
                    label = requireContext().getString(R.string.ranking_filter_title_gender),
                    placeholder = requireContext().getString(R.string.ranking_filter_placeholder_select_gender),
                    type = FilterType.TEXT_PICKER,
                    options = genderOptions,
                    position = 1
                )
            )

            // The age slider spans 7.0 to 110.0 and has no placeholder or fixed option list.
            add(
                FilterOption(
                    key = "age",
                    label = requireContext().getString(R.string.ranking_filter_title_age),
                    type = FilterType.RANGE_SLIDER,
                    rangeMin = 7.0,
                    rangeMax = 110.0,
                    position = 2
                )
            )

            // The favourites filter is a toggle with no options.
            add(
                FilterOption(
                    key = "favourites",
                    label = requireContext().getString(R.string.ranking_filter_title_favourite_participants),
                    type = FilterType.TOGGLE,
                    position = 3
                )
            )
        }
        // Observers are tied to the view lifecycle so they detach when the view is destroyed and
        // the fragment is kept.
        // The list shows only while not loading, the loader only while loading.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.recycler.visibility = if (loading) View.GONE else View.VISIBLE
            binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // The reset button stays in place but is invisible while no filter has a value (a null or
        // empty value counts as unset).
        viewModel.displayedFilters.observe(viewLifecycleOwner) { filters ->
            binding.reset.visibility = if (filters.all { it.label.isNullOrEmpty() }) View.INVISIBLE else View.VISIBLE
            // Each emission replaces the adapter's list; for example, a value map holding only the
            // gender key gives four rows, with the gender row showing its value and the reset
            // button visible.
            adapter.submitList(filters)
        }
    }
}
