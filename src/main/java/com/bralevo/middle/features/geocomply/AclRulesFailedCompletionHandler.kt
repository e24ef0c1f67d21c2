/*
 * Receives the collector and the optional cause when a flow of ActionAclRulesFailedInfo ends, and
 * returns without emitting or rethrowing anything.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import kotlinx.coroutines.flow.FlowCollector

internal class AclRulesFailedCompletionHandler {
  suspend operator fun invoke(collector: FlowCollector<ActionAclRulesFailedInfo>,
      it: Throwable?) {
    // Errors of the collected flow are ignored.
  }
}
