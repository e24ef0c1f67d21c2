package com.bralevo.unified.commons.dialogs

/**
 * Told when the message on screen is covered (paused) and shown again (resumed).
 */
interface MessageLifecycleListener {
    fun onMessagePaused()

    fun onMessageResumed()
}
