/*
 * A command that runs against a MessageHandler. NULL is a shared placeholder that ignores the
 * handler and only calls the logger's error-level check, discarding the result.
 */
package com.bralevo.unified.html.protocols

import android.util.Log
import com.bralevo.unified.utils.Logger

abstract class ExecutableMessage {
    abstract fun execute(handler: MessageHandler)

    companion object {
        val NULL: ExecutableMessage = object : ExecutableMessage() {
            override fun execute(handler: MessageHandler) {
                Logger.isLoggableLevel(Log.ERROR)
            }
        }
    }
}
