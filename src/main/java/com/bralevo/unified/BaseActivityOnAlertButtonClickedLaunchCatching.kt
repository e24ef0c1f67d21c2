package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * Returns Unit whether or not logout succeeds, so callers cannot tell the outcome.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun baseActivityOnAlertButtonClickedLaunchCatching(
    activity: BaseActivity,
    logger: Logger,
) {
    // log the user out; any failure but a cancellation is swallowed
    try {
        activity.middleLayer.userService.logout()
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}
