/*
 * Takes a collector and a failure but has an empty body, so nothing is emitted or rethrown.
 */
package com.bralevo.unified

import com.bralevo.middle.IMiddleLayer
import kotlinx.coroutines.flow.FlowCollector

private suspend fun ignoreAppEventFailure(
    collector: FlowCollector<IMiddleLayer.AppEvent>,
    e: Throwable
) {
}
