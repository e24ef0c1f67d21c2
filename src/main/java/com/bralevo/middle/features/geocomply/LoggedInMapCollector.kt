/*
 * Adapts a Boolean? collector to accept UserState values, passing each state's isLoggedIn value
 * downstream as one emission.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInMapCollector(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<UserState> {
  override suspend fun emit(value: UserState) {
    downstream.emit(value.isLoggedIn)
  }
}
