/*
 * Fetches contact info for the current host and caches it under that host.
 */
package repository2

import theme.AppTheme

suspend fun ContactRepository.retrieve() = contactService.getContactInfo(AppTheme.host).also {
    contactInfoDao.insert(AppTheme.host, it)
}
