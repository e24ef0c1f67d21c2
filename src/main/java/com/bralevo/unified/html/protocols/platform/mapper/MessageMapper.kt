/*
 * Converts JSON text from a game in the client platform protocol into the PlatformMessage subclass
 * registered for its "ID". JSONObject reads only the ID, and Gson reads the whole text into the
 * chosen class. Any failure along the way, including an ID that is not a number, gives null rather
 * than an exception.
 */
package com.bralevo.unified.html.protocols.platform.mapper

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.platform.model.AutoplayPlatformMessage
import com.bralevo.unified.html.protocols.platform.model.BusyStateMessage
import com.bralevo.unified.html.protocols.platform.model.GameLoadingProgressNotification
import com.bralevo.unified.html.protocols.platform.model.GetAllLocalStorageValuesRequest
import com.bralevo.unified.html.protocols.platform.model.LaunchGame
import com.bralevo.unified.html.protocols.platform.model.PlatformMessage
import com.bralevo.unified.html.protocols.platform.model.SetLocalStorageValue
import com.bralevo.unified.html.protocols.platform.model.ShowPage
import com.bralevo.unified.html.protocols.platform.model.WindowIdPlatformMessage
import org.json.JSONObject

/**
 * Mapper for client platform messages, chosen by their numeric "ID" (sent as text, e.g. "0202").
 */
object MessageMapper {

    private const val ID = "ID"

    /**
     * Keys are numbers, so "0105" and "105" both select ShowPage. An ID that is not listed here
     * maps to null; for example "0202" parses to 202, which has no entry.
     */
    private val messageTypes = hashMapOf<Long, Class<out PlatformMessage>>(
        Pair(101L, AutoplayPlatformMessage::class.java),
        Pair(102L, BusyStateMessage::class.java),
        Pair(103L, GameLoadingProgressNotification::class.java),
        Pair(105L, ShowPage::class.java),
        Pair(106L, LaunchGame::class.java),
        Pair(107L, WindowIdPlatformMessage::class.java),
        Pair(201L, GetAllLocalStorageValuesRequest::class.java),
        Pair(203L, SetLocalStorageValue::class.java)
    )

    private val gson = Gson()

    /**
     * Null for malformed JSON, a missing or non-numeric "ID", or an unknown ID.
     */
    fun map(messageJson: String): PlatformMessage? {
        return try {
            // The ID is read as text, trimmed and parsed, so " 0105" gives 105L. A value such as
            // "1O5" throws NumberFormatException and ends in the catch. getString also accepts a
            // JSON number and returns it as text.
            val id = JSONObject(messageJson).getString(ID).trim().toLong()
            messageTypes[id]?.let { gson.fromJson(messageJson, it) }
        } catch (e: Exception) {
            null
        }
    }
}
