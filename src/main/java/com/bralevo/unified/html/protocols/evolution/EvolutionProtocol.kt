package com.bralevo.unified.html.protocols.evolution

import com.bralevo.unified.html.protocols.BaseReceiver
import com.bralevo.unified.html.protocols.BaseTransmitter

/**
 * Messages exchanged with an Evolution game: Receiver takes the game's events, Transmitter sends
 * the lobby's commands.
 */
interface EvolutionProtocol {

    interface Receiver : BaseReceiver {
        fun applicationReady()
        fun applicationUnload()
        fun showBusy(interruptAllowed: Boolean)
        fun showDeposit()
        fun showResponsibleGaming()
    }

    interface Transmitter : BaseTransmitter {
        fun subscribe()
    }
}
