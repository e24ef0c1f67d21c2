package com.bralevo.unified.html.protocols.igt

import com.bralevo.unified.html.protocols.BaseReceiver
import com.bralevo.unified.html.protocols.BaseTransmitter

interface IGTProtocol {
    /**
     * Close, pause, resume and stop-autoplay are no-ops by default. Only toggleSound and
     * balanceUpdated must be implemented.
     */
    interface Transmitter : BaseTransmitter {
        // More methods specifically to IGT protocol.

        fun toggleSound()

        /**
         * When the game is ready, the sound state is sent to it through toggleSound.
         */
        override fun onGameReady() {
            toggleSound()
        }


        /**
         * Sent to game when a game ends.
         */
        override fun closeRequest() {

        }

        /**
         * Sent to game when a game should pause
         */
        override fun onPauseGame() {

        }


        /**
         * Sent to game when a game should stop an auto-play.
         */
        override fun stopAutoPlay() {

        }


        /**
         * Sent to game when a game should resume after a pause
         */
        override fun onResumeGame() {

        }


        /**
         * Sent to the game with the updated balance of the player.
         *
         * @param value
         */
        override fun balanceUpdated(value: Long)


        /**
         * Only calls the BaseTransmitter default, so it behaves as if not overridden.
         */
        override fun onRealityCheckShown(isShown: Boolean) {
            super.onRealityCheckShown(isShown)
        }

    }

    /**
     * audioEnabled takes the boolean that AudioEnabled reads from "Params". The other callbacks
     * take no data.
     */
    interface Receiver : BaseReceiver {
        /**
         * Request received when game is initialized
         */

        fun gameInit()

        /**
         * Request received when game wants to close
         */
        fun closeGame()

        /**
         * Request received when game activates audio
         */
        fun audioEnabled(isEnabled:Boolean)

        /**
         * Request received when game starts a spin
         */
        fun wagerStarted()

        /**
         * Request received when game has completed a spin
         */
        fun wagerComplete()

        /**
         * Request received when game can't process a spin or a spin request because the player does not have enough credits
         */
        fun insufficientFunds()


    }
}
