package repository2

import nu.veldezo.event_core.data.model.LivePassing
import theme.AppTheme

suspend fun LivePassingRepository.retrieveLast(): List<LivePassing> = run {
    // If this request throws, deleteAll never runs, so the stored passings are kept.
    val passings = livePassingService.getLastPassings(AppTheme.eventId())

    // Delete old last passings
    livePassingDao.deleteAll()

    // Save passings and participants to local database
    livePassingDao.insertAll(passings)
    participantDao.insertAll(passings.map { it.participant })

    passings
}
