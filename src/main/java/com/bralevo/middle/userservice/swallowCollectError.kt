package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a collector and an optional throwable and does nothing, so the error is discarded.
 */
private suspend fun swallowCollectError(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<Unit>, e: Throwable?) {
    // ignore
}
