package participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Text callback of [SearchParticipantsFragment]'s search bar: hands each text to the view model's
 * query, whose search waits 500 ms so that fast typing sends one request.
 */
class SearchTextWatcher(
    private val fragment: SearchParticipantsFragment,
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModel.query.value = text
    }
}
