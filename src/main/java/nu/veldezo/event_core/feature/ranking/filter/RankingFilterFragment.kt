package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.click.FragmentClickListener
import confirm.ConfirmClickListener
import dagger.hilt.android.AndroidEntryPoint
import delegates.getClickListener
import dialogs.AlertDialogListeners
import dialogs.FilterArgs
import dialogs.FilterSelectionListener
import dialogs.RecyclerScrollListener
import events.tracx.rekordlopet.R
import ext.viewBinding
import listeners.DismissClickListener
import app.circuitbreaker.LiveDataObserver
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import nu.veldezo.shared.data.model.Gender
import app.observers2.FragmentObserver
import theme.AppTheme

@AndroidEntryPoint
class RankingFilterFragment :
    Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {
    private val binding by viewBinding(FragmentRankingFilterBinding::bind)
    private val viewModel: RankingFilterViewModel by viewModels()
    private val listeners by getClickListener()
    private val navArgs: FilterArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's filter source is keyed on this id through switchMap, so nothing is
        // loaded for the filters until it is set.
        viewModel.eventId.m(navArgs.eventId)
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AlertDialogListeners

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.preferences.trackView()

        binding.back.setOnClickListener(DismissClickListener(this, 17))
        binding.loader.indeterminateTintList = AppTheme.progress

        binding.reset.setOnClickListener(FragmentClickListener(this, 17))

        binding.buttonConfirm.setOnClickListener(ConfirmClickListener(this, 17))

        // The adapter is built before it is attached so the recycler never has a missing adapter.
        adapter = AlertDialogListeners(FilterSelectionListener(this))
        binding.recycler.f(RecyclerScrollListener(this))
        binding.recycler.adapter = adapter

        // Rebuilt on every view creation, so labels and placeholders use the context's current
        // strings.
        viewModel.filterOptions.m(buildList {
            // UNKNOWN is left out so it can never be picked as a sport filter.
            val sports = Sport.values().filter { it != Sport.UNKNOWN }
            val sportOptions = sports.map { sport ->
                TextOption(key = sport.key, label = requireContext().getString(sport.nameRes))
            }
            // Each key must match a key in the view model's labels map, because displayed filters
            // look up their label by option key. Positions 0 to 3 fix the order of the four
            // filters.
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

            // Only these two genders are offered as choices.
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

            // The slider is bounded to ages 7.0 through 110.0.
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

            add(
                FilterOption(
                    key = "favourites",
                    label = requireContext().getString(R.string.ranking_filter_title_favourite_participants),
                    type = FilterType.TOGGLE,
                    position = 3
                )
            )
        })
        // Observers are tied to the view lifecycle so they detach when the view is destroyed and
        // the fragment is kept.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(this, 24))

        viewModel.displayedFilters.observe(viewLifecycleOwner, FragmentObserver(this, 21))
    }
}
