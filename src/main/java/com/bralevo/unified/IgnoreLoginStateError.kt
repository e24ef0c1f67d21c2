/*
 * Takes a throwable on a FlowCollector and discards it, neither logging it nor emitting anything.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun FlowCollector<*>.ignoreLoginStateError(logger: Logger, t: Throwable) {
}
