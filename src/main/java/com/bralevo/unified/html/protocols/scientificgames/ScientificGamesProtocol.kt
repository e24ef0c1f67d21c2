/*
 * Defines the callbacks for this game protocol: a receiver for the five events the mapper decodes,
 * and a transmitter with empty defaults for most outgoing calls.
 */
package com.bralevo.unified.html.protocols.scientificgames

import com.bralevo.unified.html.protocols.BaseReceiver
import com.bralevo.unified.html.protocols.BaseTransmitter

interface ScientificGamesProtocol {

    interface Receiver: BaseReceiver {
        fun gameRevealed()
        fun gameAnimationStart()
        fun gameAnimationComplete()
        fun redirect(url: String?)
        fun reload(url: String?)
    }

    interface Transmitter: BaseTransmitter {
        override fun onResumeGame() {}
        override fun onPauseGame() {}
        override fun balanceUpdated(balance: Long) {}
        override fun onGameReady() {}
        override fun closeRequest() {}
        /**
         * Declared again without a body, so every implementer must provide stopAutoPlay.
         */
        override fun stopAutoPlay()
        /**
         * Keeps the default behaviour inherited from BaseTransmitter.
         */
        override fun onRealityCheckShown(shown: Boolean) {
            super.onRealityCheckShown(shown)
        }
    }
}
