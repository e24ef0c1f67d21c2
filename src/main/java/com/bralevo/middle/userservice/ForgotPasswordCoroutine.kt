/*
 * Asks pas to reset a password using the user name, date of birth and email, then emits a
 * ForgotPasswordSuccessResponse login event. Any throwable goes to receiver.handleException, with
 * a cancellation rewrapped first.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException

internal suspend fun forgotPasswordCoroutine(
    impl: UserServiceImpl,
    userName: String,
    dateOfBirth: String,
    email: String,
    receiver: UserServiceImpl
) {
    try {
        with(impl) {
            pas.forgotPassword(
                userName,
                dateOfBirth,
                email
            )
            // Reached only when forgotPassword returns without throwing, so a failed request emits
            // no success event.
            loginEventFlow.onNext(LoginEvent(LoginState.ForgotPasswordSuccessResponse))
        }
    } catch (throwable: Throwable) {
        receiver.handleException(
            if (throwable is CancellationException) {
                CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    throwable
                )
            } else throwable
        )
    }
}
