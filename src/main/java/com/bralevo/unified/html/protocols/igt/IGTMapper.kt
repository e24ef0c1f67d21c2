/*
 * Turns a JSON string from an IGT game into a typed IGTMessage. The "message" field is read with
 * org.json and looked up in a table of known type names, and Gson then parses the whole string
 * into the matched class. An unknown type, a missing field or any parse failure gives null.
 */
package com.bralevo.unified.html.protocols.igt

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.igt.model.receive.AudioEnabled
import com.bralevo.unified.html.protocols.igt.model.receive.CloseGame
import com.bralevo.unified.html.protocols.igt.model.receive.GameInit
import com.bralevo.unified.html.protocols.igt.model.receive.IGTMessage
import com.bralevo.unified.html.protocols.igt.model.receive.InsufficientFunds
import com.bralevo.unified.html.protocols.igt.model.receive.WagerComplete
import com.bralevo.unified.html.protocols.igt.model.receive.WagerStarted
import org.json.JSONObject

/**
 * Mapper for messages in IGT protocol
 */
internal object IGTMapper {
    /**
     * Keys must equal the "message" value exactly. A name not listed here makes map return null.
     */
    private val messageTypes = hashMapOf(
        Pair("rgs2custGameInit", GameInit::class.java),
        Pair("rgs2custCloseGame", CloseGame::class.java),
        Pair("rg2custAudioEnabled", AudioEnabled::class.java),
        Pair("rgs2custWagerStarted", WagerStarted::class.java),
        Pair("rgs2custWagerComplete", WagerComplete::class.java),
        Pair("rgs2custInsufficientFunds", InsufficientFunds::class.java)
    )

    val gson = Gson()
    private const val MESSAGE = "message"

    fun map(messageJson: String): IGTMessage? {
        return try {
            // get type of the received message
            // and find corresponding class for it
            val messageType = JSONObject(messageJson).getString(MESSAGE)
            val messageClass = messageTypes[messageType]
            // if the message type is known,
            // parse json into the object
            messageClass?.run {
                // Every class in the table extends IGTMessage, so the cast holds for any matched
                // type.
                gson.fromJson(messageJson, this) as IGTMessage
            }
        } catch (e: Exception) {
            // Covers the case where getString finds no "message" field, as well as malformed JSON.
            null
        }
    }
}
