/*
 * Routes each Htcmd to the handlers registered under its action string and runs them, in
 * registration order, on a UI coroutine scope. While appInBackground is true, commands go into a
 * FIFO queue instead, and processPendingCommands replays them through handleCommand in arrival
 * order.
 */
package com.bralevo.unified.commons.webkit

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class HtcmdCommandManager {

    private val commandHandlers = HashMap<String, MutableList<HtcmdCommandHandler>>()
    private val uiScope = getNewUiScope()

    var appInBackground = false
    private val pendingCommands: LinkedList<Htcmd> = LinkedList()

    @Synchronized
    fun handleCommand(command: Htcmd) {
        Logger.d(TAG, "handleCommand($command)")
        // Clear appInBackground before calling processPendingCommands: while it is true, each
        // polled command is queued again here.
        if (appInBackground) {
            pendingCommands.add(command)
            return
        }
        commandHandlers[command.action]?.run {
            uiScope.launch {
                forEach { it.onCommand(command) }
            }
        }
    }

    @Synchronized
    fun processPendingCommands() {
        while (pendingCommands.isNotEmpty()) {
            handleCommand(pendingCommands.poll())
        }
    }

    fun registerCommandHandler(commandName: String, callback: HtcmdCommandHandler) {
        Logger.d(TAG, "registerCommandHandler($commandName)")
        // Handlers build up per action in registration order, and registering the same handler
        // twice makes it run twice per command.
        commandHandlers.getOrPut(commandName, ::ArrayList).add(callback)
    }

    fun unregisterCommandHandler(commandHandler: HtcmdCommandHandler?) {
        commandHandlers.keys.forEach {
            if (commandHandlers[it]!!.contains(commandHandler)) {
                commandHandlers[it]!!.remove(commandHandler)
            }
        }
    }

    companion object {
        private const val TAG = "HtcmdCommandManager"
    }

}
