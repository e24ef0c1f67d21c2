/*
 * Takes a LastLoginInfo? flow collector and an error and returns Unit, emitting nothing.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.model.user.LastLoginInfo
import kotlinx.coroutines.flow.FlowCollector

private fun ignoreLastLoginInfoError(collector: FlowCollector<LastLoginInfo?>, e: Throwable?): Unit = Unit
