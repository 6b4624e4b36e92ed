package auth

import repository2.ContactRepository
import repository2.NotificationsRepository
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.RaceRepository
import repository2.RankingRepository
import repository2.SponsorRepository
import repository2.TimelineRepository

/**
 * Ends the user's session on this device: clears what the repositories cache for it.
 */
class AuthManager(
    private val profileRepository: ProfileRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val participantRepository: ParticipantRepository,
    private val rankingRepository: RankingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val contactRepository: ContactRepository,
    private val sponsorRepository: SponsorRepository,
) {

    /**
     * Empties the cached timeline, races, participants and their splits, rankings, notifications,
     * contact details and sponsors; the stored profile too when [clearProfile] is set.
     */
    suspend fun clearSession(clearProfile: Boolean) {
        if (clearProfile) {
            profileRepository.profileDao.deleteAll()
        }
        timelineRepository.timelineDao.clearTimeline()
        raceRepository.clearCache()
        participantRepository.participantDao.deleteAll()
        participantRepository.participantSplitsDao.deleteAll()
        rankingRepository.clearCache()
        notificationsRepository.notificationsCacheDao.deleteAll()
        contactRepository.contactInfoDao.deleteAll()
        sponsorRepository.sponsorCategoryDao.clearSponsorCategories()
    }
}
