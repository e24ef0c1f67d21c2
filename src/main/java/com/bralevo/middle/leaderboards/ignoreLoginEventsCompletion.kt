/*
 * Takes a login-event flow collector and a nullable throwable; the empty body does nothing.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.userservice.LoginEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreLoginEventsCompletion(flowCollector: FlowCollector<LoginEvent>, th: Throwable?) {
            }
