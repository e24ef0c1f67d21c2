package com.bralevo.middle.features.geocomply

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleCompletionHandler {
  /**
   * The cause may be null; the collector receives no value in either case.
   */
  suspend operator fun invoke(collector: FlowCollector<Unit>, it: Throwable?) {
    // Errors of the collected flow are ignored.
  }
}
