/*
 * Exposes a UserState flow as a Boolean? flow; each collect subscribes upstream afresh through a
 * LoggedInMapCollector.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInMapFlow(private val upstream: Flow<UserState>) :
    Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    upstream.collect(LoggedInMapCollector(collector))
  }
}
