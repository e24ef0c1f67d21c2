/*
 * Accepts a failed flow collection and does nothing with either the collector or the throwable.
 */
package com.bralevo.middle.chat

import com.bralevo.unified.commons.model.UserState

import kotlinx.coroutines.flow.FlowCollector

inline fun ignoreCollectFailure(
    collector: FlowCollector<UserState>,
    it: Throwable?
) {
}
