/*
 * Builds JSON messages for an embedded HTML game and hands each one to the injected JavaScript
 * executor as a call to window.nw.sendToCP. There is one transmitter object for each of the five
 * integration types, and getTransmitter looks them up by type. Each transmitter turns lifecycle
 * events such as game ready, pause, resume, reality check and stop-autoplay into its protocol's
 * messages. Every message goes through the private send, which checks the message manager's
 * current integration type to decide how the JSON is embedded. Sound state and local storage
 * values are read from the wrapper's lobby at the moment a message is built.
 */
package com.bralevo.unified.html.protocols

import android.os.Handler

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo.IntegrationType
import com.bralevo.unified.commons.model.GameInfo.IntegrationType.EVOLUTION
import com.bralevo.unified.commons.model.GameInfo.IntegrationType.IGT
import com.bralevo.unified.commons.model.GameInfo.IntegrationType.NET_ENT
import com.bralevo.unified.commons.model.GameInfo.IntegrationType.SG
import com.bralevo.unified.commons.model.GameInfo.IntegrationType.UCIP
import com.bralevo.unified.html.protocols.evolution.EvolutionProtocol
import com.bralevo.unified.html.protocols.evolution.models.transmit.EvoStopAutoplay
import com.bralevo.unified.html.protocols.evolution.models.transmit.EvoSubscribe
import com.bralevo.unified.html.protocols.igt.IGTProtocol
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTAutoSpinPause
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTAutoSpinResume
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTBalanceUpdated
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTToggleSound
import com.bralevo.unified.html.protocols.netent.NetEntProtocol
import com.bralevo.unified.html.protocols.netent.models.transmit.NEToggleAudio
import com.bralevo.unified.html.protocols.scientificgames.ScientificGamesProtocol
import com.bralevo.unified.html.protocols.scientificgames.model.transmit.StopAutoPlay
import com.bralevo.unified.html.protocols.ucip.UniversalClientIntegrationProtocol
import com.bralevo.unified.html.protocols.ucip.model.transmit.CloseGameRequest
import com.bralevo.unified.html.protocols.ucip.model.transmit.InitializationResponse
import com.bralevo.unified.html.protocols.ucip.model.transmit.InterruptedGamePlayCommand
import com.bralevo.unified.html.protocols.ucip.model.transmit.RefreshBalanceCommand
import com.bralevo.unified.html.protocols.ucip.model.transmit.SoundUpdateNotificationSend
import com.bralevo.unified.html.protocols.ucip.model.transmit.VisibilityChangeNotification

import java.util.HashMap

class MessageSender(
    private val jsExecutor: (String) -> Unit,
    wrapper: GameWrapper,
    private val messageManager: MessageManager
) {

    private val lobby = wrapper.lobby

    /**
     * InitializationResponse registers its own type adapter here so initialization responses
     * serialize in their custom shape; every other message class uses Gson's default
     * reflection-based serialization.
     */
    private val gson: Gson = GsonBuilder()
        .apply {
            InitializationResponse.registerTypeAdapter(this)
        }
        .create()

    /**
     * A null frameName becomes the text "null" via toString, and gson.toJson quotes and escapes
     * it, so the frame name is a JSON key whose value is "platform". The data field is spliced in
     * raw, so getLocalStorageValues must already return valid JSON text.
     */
    fun onGetAllLocalStorageValuesRequest(frameName: String?) {
        ("{\"ID\": \"0202\", \"messageType\":\"-\", ${gson.toJson(frameName.toString())}:\"platform\", \"data\":${lobby.gamePreferences.getLocalStorageValues()} }")
            .also {
                send(it)
            }
    }

    /**
     * The fullscreen flag is written as the "enabled" field of message ID 0402.
     */
    fun onResize(isFullScreen: Boolean) {
        send("{\"ID\":\"0402\", \"enabled\":$isFullScreen, \"messageType\":\"soundChangeNotification\"}")
    }

    fun onGameReady() {
        send("{\"ID\":\"0401\", \"soundEnabled\":${lobby.isSoundEnabled}, \"messageType\":\"launchSettingsNotification\"}")
    }

    /**
     * Yields null when integrationType is null or has no entry in the map.
     */
    fun getTransmitter(integrationType: IntegrationType?): BaseTransmitter? {
        return transmitters[integrationType]
    }

    private fun send(json: String) {
        // With string commands the JSON is wrapped in single quotes, so the page receives a
        // string; otherwise it is inlined as a JavaScript object literal.
        if (messageManager.integrationType?.isSendStringCommands == true) {
            jsExecutor("window.nw.sendToCP('$json');")
        } else {
            jsExecutor("window.nw.sendToCP($json);")
        }
    }

    val ucipTransmitter: UniversalClientIntegrationProtocol.Transmitter = object : UniversalClientIntegrationProtocol.Transmitter {
        override fun initializationResponse(version: String, features: List<String>) {
            // The third argument is the inverse of the lobby's sound setting, so it is true when
            // sound is disabled.
            send(
                gson.toJson(
                    InitializationResponse(
                        version,
                        features,
                        !lobby.isSoundEnabled
                    )
                )
            )
        }

        // Balance changes and game-ready produce no UCIP message.
        override fun balanceUpdated(balance: Long) {}

        override fun onGameReady() {}

        override fun onPauseGame() {
            visibilityChangeNotification(false)
        }

        override fun onResumeGame() {
            visibilityChangeNotification(true)
        }

        override fun onRealityCheckShown(shown: Boolean) {
            super.onRealityCheckShown(shown)
        }

        override fun soundUpdateNotification(value: Int, isMute: Boolean) {
            send(gson.toJson(SoundUpdateNotificationSend(isMute, value)))
        }

        override fun closeGameRequest() {
            send(gson.toJson(CloseGameRequest()))
        }

        override fun closeRequest() {
            closeGameRequest()
        }

        // When the UCIP handler reports that messages are not running, the notification is
        // dropped, not queued.
        override fun visibilityChangeNotification(isVisible: Boolean) {
            if (messageManager.handler.ucipHandler.isMessagesRunning()) {
                send(gson.toJson(VisibilityChangeNotification(isVisible)))
            }
        }

        override fun refreshBalanceCommand() {
            send(gson.toJson(RefreshBalanceCommand()))
        }

        override fun interruptGamePlayCommand() {
            send(gson.toJson(InterruptedGamePlayCommand()))
        }

        // For UCIP, stopping autoplay is expressed as an interrupted-game-play command.
        override fun stopAutoPlay() {
            interruptGamePlayCommand()
        }
    }

    val igtTransmitter: IGTProtocol.Transmitter = object : IGTProtocol.Transmitter {
        override fun onGameReady() {
            toggleSound()
        }

        override fun onPauseGame() {}

        override fun onResumeGame() {}

        // Showing the reality check pauses auto-spin, and hiding it resumes it.
        override fun onRealityCheckShown(shown: Boolean) {
            if (shown) {
                send(gson.toJson(IGTAutoSpinPause()))
            } else {
                send(gson.toJson(IGTAutoSpinResume()))
            }
        }

        override fun balanceUpdated(balance: Long) {
            send(gson.toJson(IGTBalanceUpdated(balance)))
        }

        override fun closeRequest() {
        }

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The sound state is read when the runnable fires 100 ms
        // later, not when it is scheduled.
        override fun toggleSound() {
            // Send the toggle sound event with some delay.
            Handler().postDelayed({
                send(gson.toJson(IGTToggleSound(lobby.isSoundEnabled.toString())))
            }, 100)
        }

        override fun stopAutoPlay() {
        }

    }

    val sgTransmitter: ScientificGamesProtocol.Transmitter = object : ScientificGamesProtocol.Transmitter {
        override fun onGameReady() {}

        // For this protocol, pausing the game stops autoplay outright, and resuming sends nothing.
        override fun onPauseGame() {
            stopAutoPlay()
        }

        override fun onResumeGame() {}

        override fun onRealityCheckShown(shown: Boolean) {
            super.onRealityCheckShown(shown)
        }

        override fun balanceUpdated(balance: Long) {}

        override fun stopAutoPlay() {
            send(gson.toJson(StopAutoPlay()))
        }

        override fun closeRequest() {}
    }

    val netEntTransmitter: NetEntProtocol.Transmitter = object : NetEntProtocol.Transmitter {
        // Records whether onPauseGame muted the audio, so onResumeGame unmutes only audio it muted
        // itself. For example, if sound was already off at pause, the flag stays false and resume
        // leaves the game silent.
        var isSoundPaused = false

        override fun stopAutoPlay() {
            // This is a hand-written array message rather than Gson output. After sending it, the
            // NetEnt handler is told that autoplay has stopped.
            send("[\"call\",99999,\"stopAutoplay\"]")
            messageManager.handler.netEntHandler.autoplayStopped()
        }

        override fun onGameReady() {
            // NEToggleAudio's toString supplies the message text, carrying the lobby's current
            // sound setting.
            send(NEToggleAudio(lobby.isSoundEnabled).toString())
        }

        override fun onPauseGame() {
            // Autoplay is paused before audio is muted; onResumeGame undoes both in the same
            // order.
            send("[\"call\",99999,\"pauseAutoplay\"]")
            if (lobby.isSoundEnabled) {
                send(NEToggleAudio(false).toString())
                isSoundPaused = true
            }
        }

        override fun onResumeGame() {
            send("[\"call\",99999,\"resumeAutoplay\"]")
            if (isSoundPaused) {
                send(NEToggleAudio(true).toString())
                isSoundPaused = false
            }
        }

        override fun onRealityCheckShown(shown: Boolean) {
            super.onRealityCheckShown(shown)
        }

        override fun balanceUpdated(balance: Long) {}

        override fun closeRequest() {}
    }

    val evolutionTransmitter: EvolutionProtocol.Transmitter = object : EvolutionProtocol.Transmitter {
        // Sends a subscribe request to the Evolution game; the other lifecycle events send nothing
        // for this protocol.
        override fun subscribe() {
            send(gson.toJson(EvoSubscribe()))
        }

        override fun stopAutoPlay() {
            send(gson.toJson(EvoStopAutoplay()))
        }

        override fun onGameReady() {}

        override fun onPauseGame() {}

        override fun onResumeGame() {}

        override fun onRealityCheckShown(shown: Boolean) {
            super.onRealityCheckShown(shown)
        }

        override fun balanceUpdated(balance: Long) {}

        @Suppress("EmptyFunctionBlock")
        override fun closeRequest() {
        }
    }

    /**
     * This property must stay declared after the five transmitter properties. Kotlin initializes
     * properties in declaration order, so declaring it earlier would fill the map with nulls at
     * construction time.
     */
    private val transmitters: HashMap<IntegrationType, BaseTransmitter> = hashMapOf(
        UCIP to ucipTransmitter,
        IGT to igtTransmitter,
        SG to sgTransmitter,
        NET_ENT to netEntTransmitter,
        EVOLUTION to evolutionTransmitter
    )
}
