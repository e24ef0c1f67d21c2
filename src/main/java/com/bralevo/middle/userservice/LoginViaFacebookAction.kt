/*
 * Runs the Facebook login on the given coroutine context, then passes the returned user name and
 * session token to the service's external-token login with an empty extra map. Any failure,
 * cancellation included, is not thrown on but is sent as an error event on the service's login
 * event flow.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LoginViaFacebookAction constructor(
        private val context: CoroutineContext,
        private val userService: UserServiceImpl,
        private val activity: Activity
) {

    suspend fun execute() {
        try {
            val facebookLoginResult = withContext(context) {
                LoginViaFacebookRequest(userService, activity).execute()
            }
            userService.loginByExternalToken(facebookLoginResult.userName, facebookLoginResult.sessionToken, HashMap())
        } catch (t: Throwable) {
            // a cancellation is wrapped so that it names the class it came from
            val error = if (t is CancellationException) {
                // Index 2 of the current thread's stack trace supplies the class name, and the
                // caught exception stays attached as the cause.
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
            } else {
                t
            }
            // An error with no localized message is reported with an empty string.
            userService.loginEventFlow
                    .onNext(LoginEvent(LoginState.Error, error.localizedMessage ?: ""))
        }
    }

}
