/*
 * Turns a NetEnt game message, a JSON array of strings, into a NetEntMessage. The first element
 * must be "event", and the second names the event, which picks a factory. Only the audioToggle
 * factory uses the array; the others build their object with no arguments. Any other shape, or a
 * parse failure, yields null.
 */
package com.bralevo.unified.html.protocols.netent

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.netent.models.AudioToggle
import com.bralevo.unified.html.protocols.netent.models.AutoplayStarted
import com.bralevo.unified.html.protocols.netent.models.AutoplayStopped
import com.bralevo.unified.html.protocols.netent.models.GameError
import com.bralevo.unified.html.protocols.netent.models.GameReady
import com.bralevo.unified.html.protocols.netent.models.GameRoundEnded
import com.bralevo.unified.html.protocols.netent.models.GameRoundStarted
import com.bralevo.unified.html.protocols.netent.models.GoToLobby
import com.bralevo.unified.html.protocols.netent.models.NetEntMessage

/**
 * Mapper for messages in NetEnt protocol
 */
internal object NetEntMapper {
    /**
     * Each factory gets the whole array, so AudioToggle reads its own fields from it, e.g.
     * ["event","audioToggle",...].
     */
    private val messageTypes = hashMapOf<String, (Array<String>) -> NetEntMessage>(
        Pair("audioToggle", { data: Array<String> -> AudioToggle(data)}),
        Pair("gameReady", { GameReady() }),
        Pair("goToLobby", { GoToLobby() }),
        Pair("gameError", { GameError() }),
        Pair("gameRoundStarted", { GameRoundStarted() }),
        Pair("gameRoundEnded", { GameRoundEnded() }),
        Pair("autoplayStarted", { AutoplayStarted() }),
        Pair("autoplayStopped", { AutoplayStopped() })
    )

    private val gson = Gson()
    private const val TYPE = "event"

    fun map(messageJson: String): NetEntMessage? {
        return try {
            // get type of the received message
            // and find corresponding factory for it
            val data = gson.fromJson(messageJson, Array<String>::class.java)
            // The size check comes before reading data[1]. For example, ["event"] returns null,
            // while ["event","gameReady"] builds GameReady.
            if (data.size >= 2 && TYPE == data[0]) {
               // An unknown event name finds no factory and gives null.
               messageTypes[data[1]]?.invoke(data)
            } else {
                null
            }
        } catch (e: Exception) {
            // Malformed JSON or any other exception ends here as null.
            null
        }
    }
}
