package com.bralevo.middle.features.geocomply

import kotlin.coroutines.suspendCoroutine

context(GeoComplyHelper)
private suspend fun awaitProgressCompletion2() {
    // Stays suspended until continuation is resumed; a newer call replaces the stored one.
    suspendCoroutine { continuation = it }
}
