/*
 * Builds NavDirections for the two actions out of the notifications screen. Callers must use the
 * companion factories, because the constructor and both direction classes are private. Each
 * direction pairs an action id with a Bundle of Long arguments, and that Bundle is built anew on
 * every getArguments call.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * Where a notification leads: the article it names, or the participant it tells of.
 */
class NotificationsFragmentDirections private constructor() {
    /**
     * A data class, so two article directions with the same id compare equal.
     */
    private data class ActionNotificationsFragmentToArticle(val articleId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_notificationsFragment_to_article

        override fun getArguments(): Bundle = Bundle().apply {
            // The key must match the argument name that the destination declares in the navigation
            // graph.
            putLong("articleId", this@ActionNotificationsFragmentToArticle.articleId)
        }
    }

    private data class ActionNotificationsFragmentToParticipantFragment(
        val participantId: Long,
        val eventId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_notificationsFragment_to_participantFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // Both ids are required and neither has a default, so every participant direction
            // carries both keys.
            putLong("participantId", this@ActionNotificationsFragmentToParticipantFragment.participantId)
            putLong("eventId", this@ActionNotificationsFragmentToParticipantFragment.eventId)
        }
    }

    companion object {
        fun actionNotificationsFragmentToArticle(articleId: Long): NavDirections =
            ActionNotificationsFragmentToArticle(articleId)

        fun actionNotificationsFragmentToParticipantFragment(participantId: Long, eventId: Long): NavDirections =
            ActionNotificationsFragmentToParticipantFragment(participantId, eventId)
    }
}
