/*
 * Validates a newly obtained geopacket on the given context, then either fails the caller's
 * continuation with the user errors or records the next check time, starts the schedule and
 * resumes the caller. Thrown errors are caught and passed to the continuation rather than
 * rethrown.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.onError
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun GeoComplyHelper.onGeolocationAvailableExecute(
    context: CoroutineContext,
    continuation: Continuation<Unit>,
    data: GeocomplyResponseMessage.SessionValidationData,
    geopacket: String?
) {
    try {
        // A null geopacket makes the validate call throw NullPointerException, which lands in the
        // catch below and fails the continuation.
        val validationResponse = withContext(context) { onGeolocationAvailableValidate(data, geopacket) }
        // Non-empty user errors fail the continuation and skip scheduling.
        if (validationResponse.userErrors?.userErrors?.isNotEmpty() == true) {
            if (validationResponse.userErrors!!.userErrors!!.isNotEmpty()) continuation.onError(GeoComplyException(validationResponse.userErrors!!.userErrors!!))
            return
        }

        Logger.debug("nextCheckIn = ${validationResponse.getGeoComplyData()!!.nextCheckIn}")
        // A null geoComplyData or nextCheckIn throws here, reaching onError. E.g. now 1_000_000 +
        // nextCheckIn 300_000 gives 1_300_000.
        nextGeolocationCheckTime = System.currentTimeMillis() + validationResponse.getGeoComplyData()!!.nextCheckIn!!

        // Scheduling happens before completion, so the resumed caller sees it started.
        startSchedule()
        continuation.complete()
    } catch (throwable: Throwable) {
        // A cancellation is wrapped in a new one named after the class at stack frame index 2 of
        // the current thread, with the original kept as its cause; any other error passes through
        // unchanged.
        val error = if (throwable is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", throwable) else throwable
        continuation.onError(error)
    }
}
