package com.bralevo.unified.html.protocols.netent

import com.bralevo.unified.html.protocols.BaseReceiver
import com.bralevo.unified.html.protocols.BaseTransmitter

interface NetEntProtocol {

    interface Receiver : BaseReceiver {

        fun goToLobby()
        /**
         * Signals that the game audio was toggled
         */
        fun audioToggle(state: Boolean)

        /*
        Signals to the launching site that the game has initialized and is ready.
         */
        fun gameReady()

        /*
         Signals that an error has occurred and that it’s not possible to continue or recover from it.
         */
        fun gameError()

        /*
         Signals to the launching site that a game round has started.
         */
        fun gameRoundStarted()

        /*
         Signals to the launching site that a game round has completed.
         */
        fun gameRoundEnded()
        /*
         Signals to the launching site that auto play has started.
         */
        fun autoplayStarted()
        /*
         Signals to the launching site that auto play has stopped.
         */
        fun autoplayStopped()

    }

    interface Transmitter : BaseTransmitter {
        /**
         * For NetEnt, balance updates and close requests are ignored by default. Game ready,
         * pause, resume and stop autoplay must be implemented.
         */
        override fun balanceUpdated(value: Long){}

        override fun onGameReady()

        override fun closeRequest(){}

        override fun onPauseGame()

        override fun stopAutoPlay()

        override fun onResumeGame()

        /**
         * Only calls the BaseTransmitter default, so it behaves as if not overridden.
         */
        override fun onRealityCheckShown(isShown: Boolean) {
            super.onRealityCheckShown(isShown)
        }
    }
}
