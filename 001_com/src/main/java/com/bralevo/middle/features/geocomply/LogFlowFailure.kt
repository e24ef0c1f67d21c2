package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.Logger

context(GeoComplyHelper)
private suspend fun logFlowFailure(e: Throwable) {
    // Only records the failure; it is not rethrown to the caller.
    Logger trackBackgroundThreadException e
}
