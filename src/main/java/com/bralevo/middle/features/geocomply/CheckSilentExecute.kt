package com.bralevo.middle.features.geocomply

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Executes a silent geolocation check.
 *
 * @param context Kotlin-coroutine context, defaults to Dispatchers.IO
 * @param activity [FragmentActivity] used to display error dialogs if needed
 */
internal suspend fun GeoComplyHelper.checkSilentExecute(
    context: CoroutineContext = Dispatchers.IO,
    activity: FragmentActivity? = null
) {
    // Any Throwable, cancellation included, is handled below instead of reaching the caller.
    try {
        withContext(context) { checkSilentRequest() }
            .run { Logger }
    } catch (ex: Throwable) {
        handleSilentError(ex, activity)
    }
}

private suspend fun GeoComplyHelper.handleSilentError(error: Throwable, activity: FragmentActivity?) {
    // a cancellation is wrapped with the caller's class name and handled like any other error
    val exception = if (error is CancellationException) {
        CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", error)
    } else error

    Logger.run {
        when {
            // Checked first: an open MultipleGamesActivity is closed and the message stored,
            // whatever the exception type; no dialog is shown.
            lastActivity is MultipleGamesActivity -> {
                (lastActivity as MultipleGamesActivity).closeForce()
                errorMessage = when (exception) {
                    is GeoComplyException -> GeoComplyHelper.transformErrorListToMessage(exception.errors)
                    is TimeoutException -> I18N.get("LOBBY_GEOCOMPLY_TIMEOUT_ERROR")
                    else -> exception.message
                }
            }
            exception is GeoComplyException -> {
                // No activity means no dialog; launching means this function returns without
                // waiting for it.
                activity?.supportFragmentManager?.let { manager ->
                    uiScopeNonCancelable.launch {
                        // The fresh Job detaches the dialog work from the launching scope's job.
                        showErrorLog(Dispatchers.IO + Job(), Logger, exception, manager)
                    }
                }
            }
            else -> {
                // A timeout shows the timeout text, any other error its message; a null message
                // still resets nextGeolocationCheckTime but shows nothing.
                nextGeolocationCheckTime = 0L
                (if (exception is TimeoutException) I18N.get("LOBBY_GEOCOMPLY_TIMEOUT_ERROR") else exception.message)?.let { message ->
                    uiScopeNonCancelable.launch {
                        showMessageLog(Dispatchers.IO + Job(), Logger, message, activity)
                    }
                }
            }
        }
    }
}
