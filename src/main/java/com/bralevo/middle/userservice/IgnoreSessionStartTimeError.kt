/*
 * Takes a Long flow collector and an error and returns Unit, emitting nothing.
 */
package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

private fun ignoreSessionStartTimeError(collector: FlowCollector<Long>, e: Throwable?): Unit = Unit
