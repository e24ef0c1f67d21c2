/*
 * Each Evolution event is a class that Gson fills from the game's JSON. When executed with a
 * MessageHandler, it calls the matching method on that handler's evolutionHandler. The name each
 * subclass passes to EvoMessage is the same as its key in EvolutionMapper's table.
 */
package com.bralevo.unified.html.protocols.evolution.models.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Events received from an Evolution game: {"event": name, ...}.
 */
abstract class EvoMessage(@SerializedName("event") val event: String = "") : ExecutableMessage()

class EvoApplicationReady : EvoMessage("applicationReady") {
    override fun execute(handler: MessageHandler) {
        handler.evolutionHandler.applicationReady()
    }
}

class EvoApplicationUnload : EvoMessage("applicationUnload") {
    override fun execute(handler: MessageHandler) {
        handler.evolutionHandler.applicationUnload()
    }
}

/**
 * "interruptAllowed" tells whether the busy screen may be interrupted.
 */
class EvoShowBusy(@SerializedName("interruptAllowed") val interruptAllowed: Boolean = true) : EvoMessage("showBusy") {
    /**
     * When the JSON has no interruptAllowed field, the value stays true. Gson then uses the
     * no-argument constructor that Kotlin generates when every parameter has a default.
     */
    override fun execute(handler: MessageHandler) {
        handler.evolutionHandler.showBusy(interruptAllowed)
    }
}

class EvoShowDeposit : EvoMessage("showDeposit") {
    override fun execute(handler: MessageHandler) {
        handler.evolutionHandler.showDeposit()
    }
}

class EvoShowResponsibleGaming : EvoMessage("showResponsibleGaming") {
    override fun execute(handler: MessageHandler) {
        handler.evolutionHandler.showResponsibleGaming()
    }
}
