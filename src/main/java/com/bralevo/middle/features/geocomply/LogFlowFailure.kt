/*
 * Passes a throwable to Logger's background-thread exception tracking and does not rethrow it.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.Logger

internal suspend fun GeoComplyHelper.logFlowFailure(e: Throwable) {
    Logger trackBackgroundThreadException e
}
