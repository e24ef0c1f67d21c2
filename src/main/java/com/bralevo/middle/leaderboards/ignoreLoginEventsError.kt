/*
 * Receives a logger, a login-event collector and a throwable, then returns at once; the error is
 * neither logged nor rethrown.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreLoginEventsError(logger: Logger, flowCollector: FlowCollector<LoginEvent>, th: Throwable) {
            }
