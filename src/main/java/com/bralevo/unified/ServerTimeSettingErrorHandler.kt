package com.bralevo.unified

class ServerTimeSettingErrorHandler {
    /**
     * Returns normally for any error, so nothing is rethrown to callers.
     */
    suspend fun handle(e: Throwable) {
        //Nothing to do
    }
}
