/*
 * Takes a Unit flow collector and a nullable throwable, and does nothing.
 */
package com.bralevo.middle.leaderboards

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreTimerCompletion(flowCollector: FlowCollector<Unit>, th: Throwable?) {
            }
