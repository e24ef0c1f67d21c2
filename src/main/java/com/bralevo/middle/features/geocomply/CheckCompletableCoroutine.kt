/*
 * Suspends until the stored continuation is resumed, starting the geolocation check on a
 * non-cancelable UI scope.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

internal suspend fun GeoComplyHelper.checkCompletableCoroutine(showDialogOnGeocomplyRequested: Boolean) =
    suspendCoroutine {
        // Stored on the helper before the check is launched.
        geoComplyContinuation = it
        uiScopeNonCancelable.launch(EmptyCoroutineContext) { runGeolocationCheck(it, showDialogOnGeocomplyRequested) }
    }
