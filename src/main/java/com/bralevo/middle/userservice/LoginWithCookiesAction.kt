/*
 * Logs in with cookies in a fixed order: check the network, log in with the credentials, fetch the
 * broken-games status, then pass that status to the login response handler. A failure at any step
 * skips the later steps and goes to the receiver's exception handler instead of propagating.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

class LoginWithCookiesAction constructor(private val userService: UserServiceImpl,
                                         private val credentials: LoginCredentials,
                                         private val receiver: UserServiceImpl) {

    suspend fun execute() {
        try {
            // Coming first, a failing connection check stops any login attempt.
            userService.network.checkNetworkConnection()
            userService.loginWithCookies(credentials)
            val status = userService.getBrokenGamesStatus()
            userService.loginResponseAction(status, true)
        } catch (t: Throwable) {
            // a cancellation is wrapped so that it names the class it came from
            val error = if (t is CancellationException) {
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
            } else {
                t
            }
            receiver.handleException(error)
        }
    }
}
