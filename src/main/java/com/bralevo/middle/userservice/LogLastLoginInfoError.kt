/*
 * Takes a LastLoginInfo? collector, a non-null error and a logger, and returns Unit without using
 * any of them.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private fun logLastLoginInfoError(collector: FlowCollector<LastLoginInfo?>, e: Throwable, logger: Logger): Unit = Unit
