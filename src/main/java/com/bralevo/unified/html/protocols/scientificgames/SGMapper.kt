/*
 * Decodes raw JSON strings into typed protocol messages. It reads the event name from the
 * "gcmevent" field, looks up the matching message class, and has Gson build an instance of that
 * class from the same JSON. Any failure along the way is logged and gives null, so callers must
 * handle a missing result.
 */
package com.bralevo.unified.html.protocols.scientificgames

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameAnimationComplete
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameAnimationStart
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameRevealed
import com.bralevo.unified.html.protocols.scientificgames.model.receive.Redirect
import com.bralevo.unified.html.protocols.scientificgames.model.receive.Reload
import com.bralevo.unified.html.protocols.scientificgames.model.receive.SGMessage
import com.bralevo.unified.utils.Logger
import org.json.JSONObject
import java.lang.reflect.Type

object SGMapper {
    /**
     * JSON key that names the event; each message class also binds its type property to this key.
     */
    const val TYPE = "gcmevent"

    /**
     * Maps each event name to the class it decodes into; an event must be listed here before it
     * can be decoded.
     */
    val messageTypes: HashMap<String, Class<*>> = hashMapOf(
            Pair("gameRevealed", GameRevealed::class.java),
            Pair("gameAnimationStart", GameAnimationStart::class.java),
            Pair("gameAnimationComplete", GameAnimationComplete::class.java),
            Pair("redirect", Redirect::class.java),
            Pair("reload", Reload::class.java)
    )

    val gson: Gson = Gson()

    fun map(messageJson: String): SGMessage? {
        return try {
            // Throws if the text is not a JSON object or has no gcmevent field.
            val type: String = JSONObject(messageJson).getString(TYPE)
            // An unlisted event name gives a null lookup, and the cast to Type then throws, so
            // control goes to the catch below.
            gson.fromJson(messageJson, messageTypes[type] as Type) as SGMessage
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}
