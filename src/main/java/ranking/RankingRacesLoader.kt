package ranking

import ext.getData
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import app.prefs.AppPreferences

class RankingRacesLoader(private val viewModel: RankingViewModel) {

    suspend fun load() {
        viewModel.startLoading()

        // Retrieve the races, falling back to the locally stored ones
        val races = viewModel.rankingsRepository.retrieveRaces().getData()
            ?: viewModel.rankingsRepository.raceDao.getRaces()

        // Prefer the most recently viewed race; if it is no longer among the races,
        // fall back to the first race in the list
        val lastViewedId = AppPreferences.defaultPreferences.getLong("last_viewed_ranking_race", -1).takeIf { it != -1L }
        // A stored -1 becomes null and matches no race id, so the first race is chosen instead.
        val lastViewedRace = races.firstOrNull { it.id == lastViewedId }

        // With no races, selectRanking receives null before handleEmptyRaces runs.
        viewModel.selectRanking((lastViewedRace ?: races.firstOrNull())?.id)

        // Handle the case where no races are known
        if (races.isEmpty()) {
            viewModel.handleEmptyRaces()
        }
    }

}
