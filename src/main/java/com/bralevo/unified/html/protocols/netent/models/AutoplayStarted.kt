/*
 * A NetEnt event with no arguments; executing it forwards to netEntHandler.autoplayStarted on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "autoplayStarted" event.
 */
class AutoplayStarted : NetEntMessage("autoplayStarted") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.autoplayStarted()
    }
}
