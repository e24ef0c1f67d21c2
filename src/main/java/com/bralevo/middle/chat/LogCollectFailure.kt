/*
 * Handles a flow collection failure by passing its throwable to the logger's e method; the
 * collector is not used.
 */
package com.bralevo.middle.chat

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

inline fun logCollectFailure(
    logger: Logger,
    collector: FlowCollector<UserState>,
    it: Throwable
) {
    logger.e(it)
}
