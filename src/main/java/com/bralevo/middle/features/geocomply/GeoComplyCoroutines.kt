/*
 * Provides suspend helpers on GeoComplyHelper. One shows the location progress dialog on a context
 * the caller picks. The other sends a Location's coordinates to userService and returns the
 * validation response.
 */
package com.bralevo.middle.features.geocomply

import android.location.Location
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Показывает диалог определения местоположения; ошибки показа не пробрасываются.
 */
internal suspend fun GeoComplyHelper.showLocationDialog(context: CoroutineContext, logger: Logger) {
    // Swallows any failure other than cancellation, so the dialog is best effort. Cancellation is
    // rethrown, wrapped with the original as its cause and with a class name taken from
    // stackTrace[2] of the current thread.
    try {
        withContext(context) {
            showLocationProgressDialog("", lastActivity)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}

/**
 * Forwards only longitude and latitude; other Location fields are not sent.
 */
internal suspend fun GeoComplyHelper.validateLocation(location: Location): GeocomplyResponseMessage =
    userService.sendValidateLocation(location.longitude, location.latitude)
