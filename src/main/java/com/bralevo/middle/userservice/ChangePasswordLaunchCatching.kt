/*
 * Changes the password through PAS, then logs in again: new tokens, casino and UMS logins,
 * refreshed player info, dialog subscription and external JSON, then the same post-login steps
 * used after accepting terms. The steps run in order, and the first throw skips the rest.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

internal suspend fun UserServiceImpl.changePasswordLaunchCatching(credentials: LoginCredentials, oldPassword: String, newPassword: String, receiver: Any) {
    try {
        pas.changePassword(credentials.loginName, oldPassword, newPassword)
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
        checkForceUpdate()
        getUrls.loadPredefinedUrls()
        val info = getBrokenGamesStatus()
        loginResponseAction(info, true)
    } catch (e: Throwable) {
        // The receiver must be a UserServiceImpl, or the cast below throws from inside the catch.
        val ex = if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e) else e
        (receiver as UserServiceImpl).handleException(ex)
    }
}
