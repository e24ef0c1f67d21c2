/*
 * Turns a raw UCIP JSON string from the game into a typed message object. The "_type" field is
 * read first with JSONObject and looked up in a registry of type names to classes. The whole
 * string is then parsed a second time by Gson into the class found. Any failure along the way is
 * logged and yields null instead of an exception, so callers must handle a null result.
 */
package com.bralevo.unified.html.protocols.ucip

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.ucip.model.receive.AutoPlayEndNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.AutoPlayStartNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.BalanceUpdateNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.BetUpdateNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.CloseGameFrameCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.CloseGameResponse
import com.bralevo.unified.html.protocols.ucip.model.receive.CustomActionCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.DefaultMessage
import com.bralevo.unified.html.protocols.ucip.model.receive.ErrorNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameChangeNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameReadyNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameRoundNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.InitializationRequest
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingEndNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingProgressNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingStartNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.OpenGameSuiteCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.OpenPageCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.PauseNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.PlayForRealCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.SoundUpdateNotificationReceive
import com.bralevo.unified.html.protocols.ucip.model.receive.SwitchGameCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.UCIPMessage
import com.bralevo.unified.html.protocols.ucip.model.receive.UiStateNotification
import com.bralevo.unified.utils.Logger
import org.json.JSONObject

object UCIPMapper {

    /**
     * JSON key holding the message type name; each message class also binds its type property to
     * this key, so the parsed object keeps the same string.
     */
    const val TYPE = "_type"

    /**
     * Registry from wire type names to message classes. Several names share one class: both
     * game-round names map to GameRoundNotification, which tells them apart by its type, and the
     * close-error and betting-period names map to DefaultMessage. A name missing here makes map
     * return null.
     */
    @JvmField
    val messageTypes = hashMapOf<String, Class<*>>(
        "ucip.basic.g2wInitializationRequest" to InitializationRequest::class.java,
        "ucip.basic.g2wCloseGameFrameCommand" to CloseGameFrameCommand::class.java,

        "ucip.closegame.g2wCloseGameResponse" to CloseGameResponse::class.java,
        "ucip.closegame.g2wCloseGameErrorResponse" to DefaultMessage::class.java,

        "ucip.sound.g2wSoundUpdateNotification" to SoundUpdateNotificationReceive::class.java,

        "ucip.openpage.g2wOpenPageCommand" to OpenPageCommand::class.java,

        "ucip.switchgame.g2wSwitchGameCommand" to SwitchGameCommand::class.java,
        "ucip.gamechange.g2wGameChangeNotification" to GameChangeNotification::class.java,

        "ucip.switchmode.g2wPlayForRealCommand" to PlayForRealCommand::class.java,

        "ucip.loadingstatus.g2wLoadingStartNotification" to LoadingStartNotification::class.java,
        "ucip.loadingstatus.g2wLoadingEndNotification" to LoadingEndNotification::class.java,
        "ucip.loadingstatus.g2wLoadingProgressNotification" to LoadingProgressNotification::class.java,
        "ucip.loadingstatus.g2wGameReadyNotification" to GameReadyNotification::class.java,
        "ucip.displaystatus.g2wUiStateNotification" to UiStateNotification::class.java,

        "ucip.errors.g2wErrorNotification" to ErrorNotification::class.java,

        "ucip.gameround.g2wGameRoundStartNotification" to GameRoundNotification::class.java,
        "ucip.gameround.g2wGameRoundEndNotification" to GameRoundNotification::class.java,

        "ucip.bettingperiod.g2wBettingPeriodStartNotification" to DefaultMessage::class.java,
        "ucip.bettingperiod.g2wBettingPeriodEndNotification" to DefaultMessage::class.java,

        "ucip.autoplay.g2wAutoplayStartNotification" to AutoPlayStartNotification::class.java,
        "ucip.autoplay.g2wAutoplayEndNotification" to AutoPlayEndNotification::class.java,

        "ucip.betupdate.g2wBetUpdateNotification" to BetUpdateNotification::class.java,
        "ucip.balanceupdate.g2wBalanceUpdateNotification" to BalanceUpdateNotification::class.java,

        "ucip.actions.g2wCustomActionCommand" to CustomActionCommand::class.java,

        "ucip.native.opensuite.g2wOpenSuiteCommand" to OpenGameSuiteCommand::class.java,
        "ucip.pause.g2wPauseNotification" to PauseNotification::class.java
    )

    /**
     * One Gson instance is reused for every parse.
     */
    @JvmField
    val gson = Gson()

    fun map(messageJson: String): UCIPMessage? {
        var message: UCIPMessage? = null

        try {
            // JSONObject throws JSONException for text that is not a JSON object, which the catch
            // below turns into a null result.
            val jsonObject = JSONObject(messageJson)
            // getString throws if "_type" is absent or null, taking the same catch path.
            val key = jsonObject.getString(TYPE)
            // An unregistered type is raised as an exception so it follows the same
            // log-and-return-null path as malformed JSON.
            val messageClass = messageTypes[key]
                ?: throw NullPointerException("Can't find a class for _type: $key")
            // The cast assumes every registered class extends UCIPMessage; one that didn't would
            // throw ClassCastException and also be logged. For example, a string whose "_type" is
            // "ucip.pause.g2wPauseNotification" becomes a PauseNotification.
            message = gson.fromJson(messageJson, messageClass) as UCIPMessage
        } catch (exception: Exception) {
            // Catching Exception covers JSON, lookup, Gson and cast failures alike; only the
            // exception's string form is logged.
            Logger.e(javaClass.simpleName, exception.toString())
        }

        // Still null here whenever any step above failed.
        return message
    }
}
