/*
 * Suspends the caller until the continuation stored on the helper is resumed.
 */
package com.bralevo.middle.features.geocomply

import kotlin.coroutines.suspendCoroutine

private suspend fun GeoComplyHelper.awaitProgressCompletion2() {
    suspendCoroutine { continuation = it }
}
