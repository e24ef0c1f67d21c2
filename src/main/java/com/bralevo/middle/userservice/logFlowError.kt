/*
 * Passes a throwable caught while collecting a Unit flow to the logger's e method.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Unit>.logFlowError(e: Throwable, logger: Logger) {
    logger.e(e)
}
