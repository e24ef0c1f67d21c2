/*
 * Takes a LoginEvent flow collector and an error and returns Unit, emitting nothing.
 */
package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

private fun ignoreLoginEventError(collector: FlowCollector<LoginEvent>, e: Throwable?): Unit = Unit
