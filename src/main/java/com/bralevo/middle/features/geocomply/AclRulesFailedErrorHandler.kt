/*
 * Receives the non-null Throwable raised by a flow of ActionAclRulesFailedInfo and returns without
 * emitting, rethrowing or logging anything.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class AclRulesFailedErrorHandler(private val logger: Logger) {
  suspend operator fun invoke(collector: FlowCollector<ActionAclRulesFailedInfo>,
      it: Throwable) {
    // Errors of the collected flow are ignored.
  }
}
