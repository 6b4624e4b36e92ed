package repository2

import theme.AppTheme

/**
 * Returns the profile activity for the event
 */
suspend fun ProfileRepository.retrieveActivity() = profileService.getEventProfileActivity(AppTheme.eventId())
