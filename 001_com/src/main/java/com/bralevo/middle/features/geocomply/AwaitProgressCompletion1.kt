package com.bralevo.middle.features.geocomply

import kotlin.coroutines.suspendCoroutine

context(GeoComplyHelper)
private suspend fun awaitProgressCompletion1() {
    // Suspends until the stored continuation is resumed; each call overwrites the previous one.
    suspendCoroutine { continuation = it }
}
