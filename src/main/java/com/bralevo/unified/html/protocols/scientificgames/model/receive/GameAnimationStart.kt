/*
 * Message for the gameAnimationStart event; executing it calls the protocol handler's
 * gameAnimationStart callback. Its type comes from the gcmevent key.
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.scientificgames.SGMapper.TYPE

class GameAnimationStart(@SerializedName(TYPE) override val type: String) : SGMessage() {

    override fun execute(handler: MessageHandler) {
        handler.sgHandler.gameAnimationStart()
    }
}
