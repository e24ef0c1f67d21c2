package com.bralevo.middle.features.geocomply

import com.bralevo.ums.common.types.authentication.notification.pojo.ActionIpChangedInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * A null cause is accepted as well; nothing is ever emitted to the collector.
 */
internal class IpChangedCompletionHandler {
  suspend operator fun invoke(collector: FlowCollector<ActionIpChangedInfo>, it: Throwable?) {
    // Errors of the collected flow are ignored.
  }
}
