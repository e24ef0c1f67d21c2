/*
 * Holds localized game titles and descriptions parsed from flat JSON objects and looks them up by
 * keys of the form "<gameId>_name" or "<gameId>_description". One lazily created instance is
 * shared through get(). The setters merge parsed entries into the maps and record currentLocale,
 * and lookups try the locale map first, then the default map.
 */
package com.bralevo.unified.commons.game

import com.bralevo.unified.utils.Logger

import org.json.JSONException
import org.json.JSONObject

class GameInfo {

    var currentLocale: String? = null
        private set

    private val defaultGameTitles : MutableMap<String, String> = mutableMapOf()
    private val gameTitles: MutableMap<String, String> = mutableMapOf()
    private val gameDescriptions: MutableMap<String, String> = mutableMapOf()
    private val defaultGameDescriptions : MutableMap<String, String> = mutableMapOf()

    companion object {

        const val NAME = "%s_name"
        const val DESCRIPTION = "%s_description"

        // @Volatile lets a thread that skips the lock still see a fully assigned instance, and the
        // second null check inside synchronized stops two racing callers from both creating one.
        @Volatile private var instance: GameInfo? = null
        fun get(): GameInfo {
            return instance ?: synchronized(this) {
                instance ?: GameInfo().also { instance = it }
            }
        }
    }

    /**
     * Entries are added or overwritten and never removed, so keys from an earlier call stay until
     * a later JSON replaces them. A null json does nothing.
     */
    private fun parseJsonToMap(json: String?, dest: MutableMap<String, String>) {
        json ?: return

        try {
            val obj = JSONObject(json)
            for (key in obj.keys()) {
                val value = obj.getString(key)
                dest[key] = value
            }
        } catch (e: JSONException) {
            // A JSON failure is logged rather than thrown, and any entries already copied stay in
            // dest.
            Logger.e(e)
        }
    }

    fun setDefaultGameTitles(gameTitlesJson: String?) {
        parseJsonToMap(gameTitlesJson, defaultGameTitles)
    }

    fun setGameDescriptions(locale: String?, gameDescriptionsJson: String?, defaultGameDescriptionsJson: String?) {
        currentLocale = locale
        parseJsonToMap(gameDescriptionsJson, gameDescriptions)
        parseJsonToMap(defaultGameDescriptionsJson, defaultGameDescriptions)
    }

    fun setGameTitlesWithLocale(locale: String?, gameTitlesJson: String?, defaultGameTitlesJson: String?) {
        currentLocale = locale
        parseJsonToMap(gameTitlesJson, gameTitles)
        parseJsonToMap(defaultGameTitlesJson, defaultGameTitles)
    }

    /**
     * For gameId "poker" the key is "poker_name": the locale title wins, then the default title,
     * and with neither the raw id "poker" is returned.
     */
    fun getGameName(gameId: String): String {
        val key = NAME.format(gameId)
        return when {
            gameTitles.containsKey(key) -> gameTitles[key]!!
            defaultGameTitles.containsKey(key) -> defaultGameTitles[key]!!
            else -> gameId
        }
    }

    /**
     * A missing description gives "" rather than null, and a null gameId is formatted into the key
     * "null_description".
     */
    fun getGameDescription(gameId: String?) : String? {
        val key = DESCRIPTION.format(gameId)
        return when {
            gameDescriptions.containsKey(key) -> gameDescriptions[key]
            defaultGameDescriptions.containsKey(key) -> defaultGameDescriptions[key]
            else -> ""
        }
    }

}
