/*
 * Runs the landing step in the given coroutine context. If it throws, the login is stopped and
 * then ended with the fallback broken-games info and credentials instead of the landing ones.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal suspend fun UserServiceImpl.loginResponseActionWithContext(
    context: CoroutineContext,
    resetLoginState: Boolean,
    brokenGamesInfo: BrokenGamesInfo?,
    credentials: LoginCredentials,
    landingBrokenGamesInfo: BrokenGamesInfo?,
    landingCredentials: LoginCredentials
){
    try {
        withContext(context){
            landingAfterLogin(
                resetLoginState,
                landingBrokenGamesInfo,
                landingCredentials
            )
        }
    } catch (throwable: Throwable) {
        stopLogin()
        onEndOfLogin(brokenGamesInfo, credentials)
    }
}
