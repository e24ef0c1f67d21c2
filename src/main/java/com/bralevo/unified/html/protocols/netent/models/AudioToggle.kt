package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * The NetEnt "audioToggle" event: ["event", "audioToggle", "true"|"false"]. A missing state counts
 * as off.
 */
class AudioToggle(data: Array<String>) : NetEntMessage("audioToggle") {

    val state: Boolean = data.getOrNull(2)?.toBoolean() ?: false

    override fun execute(handler: MessageHandler) {
        handler.netEntHandler.audioToggle(state)
    }
}
