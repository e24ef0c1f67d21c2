/*
 * Wraps a Logger and exposes a suspending handle for a Throwable.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger

class ServerTimeSettingErrorLogger(private val logger: Logger) {
    suspend fun handle(e: Throwable) {

    }
}
