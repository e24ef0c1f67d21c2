package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleErrorHandler(private val logger: Logger) {
  /**
   * The cause is non-null; no Unit is emitted and the cause is not rethrown.
   */
  suspend operator fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
    // Errors of the collected flow are ignored.
  }
}
