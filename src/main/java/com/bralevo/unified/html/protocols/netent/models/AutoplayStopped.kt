/*
 * A NetEnt event with no arguments; executing it forwards to netEntHandler.autoplayStopped on the
 * given handler.
 */
package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "autoplayStopped" event.
 */
class AutoplayStopped : NetEntMessage("autoplayStopped") {
    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.autoplayStopped()
    }
}
