/*
 * Deletes a selfie by id, passing the current AppTheme host.
 */
package repository2

import theme.AppTheme

suspend fun SelfieRepository.delete(selfieId: Long) = selfieService.deleteSelfie(selfieId, AppTheme.host)
