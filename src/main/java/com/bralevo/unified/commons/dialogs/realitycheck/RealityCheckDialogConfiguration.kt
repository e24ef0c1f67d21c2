package com.bralevo.unified.commons.dialogs.realitycheck

/**
 * One reality check message of the server: its dialog id, text and the buttons (actions) it
 * offers, "reset" to continue playing and "stopgaming" to stop.
 */
data class RealityCheckDialogConfiguration(
    val dialogId: String,
    val message: String,
    val actions: List<String>
) {
    fun hasContinueButton(): Boolean = actions.contains(ACTION_CONTINUE)

    fun hasStopButton(): Boolean = actions.contains(ACTION_STOP)

    companion object {
        const val ACTION_CONTINUE = "reset"
        const val ACTION_STOP = "stopgaming"
    }
}
