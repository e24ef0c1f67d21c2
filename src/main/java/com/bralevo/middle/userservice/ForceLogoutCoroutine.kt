/*
 * Runs logout(true) on the given UserServiceImpl and then checks the repository's logged-in flag;
 * a cancellation is rethrown inside a new CancellationException naming the class at stack frame
 * index 2.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

internal suspend fun forceLogoutCoroutine(impl: UserServiceImpl, logger: Logger) {
    try {
        impl.logout(true)
        // Read after logout(true) returns, so the state switch happens only if the user still
        // appears logged in.
        if (impl.repository.userInfo.isLoggedIn) {
            impl.switchStateToLoggedOut()
        }
    } catch (throwable: Throwable) {
        // Failures other than cancellation are swallowed; the logger receiver does not report them.
        if (throwable is CancellationException) {
            throw CancellationException(
                "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                throwable
            )
        } else throwable
    }

}
