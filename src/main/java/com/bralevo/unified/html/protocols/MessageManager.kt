/*
 * Links an HTML game to the host in both directions: a MessageSender pushes commands through the
 * given JS executor and a MessageHandler takes incoming messages, each with this manager as its
 * callback target. Host lifecycle events go to the transmitter, and errors the game reports are
 * stored for later checks. Closing is a handshake. closeGameRequest asks the game to close and
 * starts a timer. closeGameCommand marks the request processed and does the close. If the game
 * never answers, the timer forces the close.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.game.HtmlMessageView
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.model.Types
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class MessageManager(
    val view: HtmlMessageView,
    val gameWrapper: GameWrapper,
    val integrationType: GameInfo.IntegrationType?,
    val gameId: String,
    jsExecutor: (js: String) -> Unit
) {
    /**
     * While these constructors run, the fields declared below are not yet initialized.
     */
    val sender = MessageSender(jsExecutor, gameWrapper, this)
    val handler = MessageHandler(view, gameWrapper, this, gameId)
    private var customCloseGameCallback: (() -> Unit)? = null
    private var gameErrors = mutableListOf<GameError>()

    private var closeRequestProcessed = false

    /**
     * Resolved again on each access. A null result makes every forwarding call below do nothing.
     */
    val transmitter: BaseTransmitter?
        get() = sender.getTransmitter(integrationType)

    val receiver: BaseReceiver?
        get() = handler.getReceiver(integrationType)

    fun updateBalance(value: Long) {
        transmitter?.balanceUpdated(value)
    }

    fun onPause() {
        transmitter?.onPauseGame()
    }

    fun onResume() {
        transmitter?.onResumeGame()
    }

    fun onGameReady() {
        transmitter?.onGameReady()
    }

    fun stopAutoplay() {
        transmitter?.stopAutoPlay()
    }

    /**
     * A shown message pauses the game, and hiding it resumes the game.
     */
    fun onMessageShown(isShown: Boolean) {
        if (isShown)
            transmitter?.onPauseGame()
        else
            transmitter?.onResumeGame()
    }

    fun onRealityCheckShown(isShown: Boolean) {
        transmitter?.onRealityCheckShown(isShown)
    }

    fun hasConnectionError(): Boolean {
        return gameErrors.any { it.type == Types.CONNECTION_ERROR }
    }

    /**
     * True only if the integration type requires the handshake, the receiver is running messages,
     * and no CONNECTION_ERROR has been recorded.
     */
    val isCloseRequestNeeded: Boolean
        get() = integrationType?.isCloseRequestNeeded == true && receiver?.isMessagesRunning == true && !hasConnectionError()

    fun onGameError(error: GameError) {
        gameErrors.add(error)
    }

    /**
     * Setting the flag first stops a pending close-request timer from closing a second time.
     */
    fun closeGameCommand(goToHomePage: Boolean = false) {
        closeRequestProcessed = true
        // invoke on a non-null callback returns Unit, which is non-null, so the default view close
        // runs only when no callback was stored. goToHomePage reaches only the default path.
        customCloseGameCallback?.invoke() ?: {
            view.onCloseGameCommand(goToHomePage)
        }.invoke()
    }

    fun closeGameRequest(callback: (() -> Unit)? = null) {
        // Resets the flag and replaces any earlier callback, which then stays stored after the
        // close.
        closeRequestProcessed = false
        customCloseGameCallback = callback
        transmitter?.closeRequest()
        // Force the close if the game has not answered the request before the timeout
        flowTimer(CLOSE_REQUEST_TIMEOUT, CLOSE_REQUEST_TIMEOUT_TIME_UNIT)
            .flowOn(Dispatchers.IO)
            .onEach {
                // If the game has not answered within 10 seconds, this closes with goToHomePage
                // false.
                if (!closeRequestProcessed) {
                    closeGameCommand()
                }
            }
            .onCompletion {}
            .catch { }
            .launchIn(uiScopeNonCancelable)
    }

    companion object {
        private const val CLOSE_REQUEST_TIMEOUT = 10L
        private val CLOSE_REQUEST_TIMEOUT_TIME_UNIT = TimeUnit.SECONDS
    }
}
