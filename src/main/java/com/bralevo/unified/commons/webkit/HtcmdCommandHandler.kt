package com.bralevo.unified.commons.webkit

/**
 * Runs the commands of the actions it is registered under in HtcmdCommandManager.
 */
interface HtcmdCommandHandler {
    fun onCommand(command: Htcmd)
}
