/*
 * Declares the two sides of the UCIP integration: a Receiver with one callback per incoming game
 * message, and a Transmitter for messages sent back to the game. Parsed messages reach Receiver
 * through their execute methods, each of which calls its matching callback. The Transmitter also
 * maps the generic BaseTransmitter hooks onto UCIP commands, so code that only knows
 * BaseTransmitter drives UCIP unchanged.
 */
package com.bralevo.unified.html.protocols.ucip

import com.bralevo.unified.html.protocols.BaseReceiver
import com.bralevo.unified.html.protocols.BaseTransmitter
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error

interface UniversalClientIntegrationProtocol {

    /**
     * GameRoundNotification reports both round start and round end through onGameRound, passing
     * true or false.
     */
    interface Receiver : BaseReceiver {
        fun initializationRequest(version: String, availableFeatures: Set<String>)
        fun closeGameCommand()
        fun closeGameResponse()
        fun closeGameErrorResponse()
        fun soundUpdateNotification(isMute: Boolean)
        fun openPageCommand(pageId: String, url: String)
        fun switchGameCommand(gameCode: String, options: Map<String, String>?)
        fun gameChangeNotification(gameCode: String, options: Map<String, String>?)
        fun playForRealCommand()
        fun loadingStartNotification()
        fun loadingEndNotification()
        fun loadingProgressNotification(progress: Int)
        fun gameReadyNotification()
        fun uiStateNotification(isBusy: Boolean)
        fun onErrorNotification(error: Error)
        fun onGameRound(isRunning: Boolean)
        fun gameRoundStartNotification()
        fun gameRoundEndNotification()
        fun bettingPeriodStartNotification()
        fun bettingPeriodEndNotification()
        fun autoPlayStartNotification()
        fun autoPlayEndNotification()
        fun betUpdateNotification()
        fun balanceUpdateNotification()
        fun customActionCommand()
        fun openSuitePage(suite: String, subpage: String)
        fun pauseNotification(pause: Boolean)
    }

    interface Transmitter : BaseTransmitter {
        /**
         * These three BaseTransmitter hooks do nothing for UCIP.
         */
        override fun onGameReady() {}
        override fun balanceUpdated(bayId: Long) {}
        override fun closeRequest() {}
        fun initializationResponse(version: String, features: List<String>)
        fun interruptGamePlayCommand()
        fun visibilityChangeNotification(isVisible: Boolean)
        fun soundUpdateNotification(volume: Int, isMute: Boolean)
        fun closeGameRequest()
        fun refreshBalanceCommand()
        /**
         * Keeps the BaseTransmitter default behaviour for reality-check notices.
         */
        override fun onRealityCheckShown(start: Boolean) = super.onRealityCheckShown(start)
        /**
         * Resume and pause become a visibility notification with true and false respectively.
         */
        override fun onResumeGame() = visibilityChangeNotification(true)
        override fun onPauseGame() = visibilityChangeNotification(false)
        /**
         * Stopping autoplay is expressed as an interrupt-gameplay command.
         */
        override fun stopAutoPlay() = interruptGamePlayCommand()
    }

}
