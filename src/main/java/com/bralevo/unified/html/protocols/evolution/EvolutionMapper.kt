/*
 * Turns JSON text from an Evolution game into the matching EvoMessage subclass. The "event" field
 * picks the class from a fixed table, and Gson then fills that class from the whole text. Callers
 * get null instead of an exception for any text it cannot map.
 */
package com.bralevo.unified.html.protocols.evolution

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoApplicationReady
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoApplicationUnload
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoMessage
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoShowBusy
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoShowDeposit
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoShowResponsibleGaming
import org.json.JSONObject

/**
 * Mapper for messages in the Evolution protocol, chosen by their "event" field.
 */
internal object EvolutionMapper {

    /**
     * A new event needs both an entry here and a subclass; without an entry its messages map to
     * null.
     */
    private val messageTypes = hashMapOf<String, Class<out EvoMessage>>(
        Pair("applicationReady", EvoApplicationReady::class.java),
        Pair("applicationUnload", EvoApplicationUnload::class.java),
        Pair("showBusy", EvoShowBusy::class.java),
        Pair("showDeposit", EvoShowDeposit::class.java),
        Pair("showResponsibleGaming", EvoShowResponsibleGaming::class.java)
    )

    private val gson = Gson()
    private const val TYPE = "event"

    /**
     * Null for malformed JSON, a missing "event" field or an unknown event.
     */
    fun map(messageJson: String): EvoMessage? {
        return try {
            // The text is parsed twice: JSONObject reads only the event name, then Gson reads the
            // full text into the chosen class. For example,
            // {"event":"showBusy","interruptAllowed":false} becomes EvoShowBusy with
            // interruptAllowed false.
            val type = JSONObject(messageJson).getString(TYPE)
            messageTypes[type]?.let { gson.fromJson(messageJson, it) }
        } catch (e: Exception) {
            null
        }
    }
}
