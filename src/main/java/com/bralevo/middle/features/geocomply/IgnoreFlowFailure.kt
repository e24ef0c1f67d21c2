/*
 * Takes a throwable from a Boolean flow and discards it without emitting anything.
 */
package com.bralevo.middle.features.geocomply

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.ignoreFlowFailure(e: Throwable) {}
