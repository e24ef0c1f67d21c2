/*
 * Registers the user through Facebook on the given coroutine context. On success it closes the
 * current screen and opens auto-login with the returned user name and session token. The
 * presenter's navigator is cast to both navigator contracts, so it must implement both.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.os.Bundle

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun ExternalPagePresenter.executeFacebookRegistration(context: CoroutineContext, activity: Activity) {
    try {
        // A null registration result throws NullPointerException at the non-null assertion, which
        // falls to the logging branch below.
        val result = withContext(context) { middleLayer.userService.facebookRegistration(activity)!! }
        (navigator as HeaderContract.Navigator).closeCurrentScreen()
        (navigator as ExternalPageContract.Navigator).showAutoLogin(result.userName, "", "", result.sessionToken, Bundle())
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // The progress view is hidden either way; the cancellation is then rethrown, wrapped.
            view.hideProgressView()
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        } else {
            // Every other failure is logged and not rethrown.
            view.hideProgressView()
            Logger.trace(e)
        }
    }
}
