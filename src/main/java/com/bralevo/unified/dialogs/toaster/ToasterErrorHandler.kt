package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger

class ToasterErrorHandler(private val logger: Logger) {

    // Errors from the busy state flow are swallowed; nothing is emitted downstream.
    suspend fun handle(error: Throwable) {
    }

}
