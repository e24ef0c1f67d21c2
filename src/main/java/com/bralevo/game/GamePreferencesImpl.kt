/*
 * Stores game-side preferences in one private SharedPreferences file: a cheat string, an
 * exit-dialog opt-out flag, window session ids keyed by game id and saved as Gson JSON, and a
 * local-storage key/value map saved as an org.json object. Both maps are read whole, changed in
 * memory and written back whole, so each save replaces the stored map.
 */
package com.bralevo.game

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.unified.commons.GamePreferences
import org.json.JSONException
import org.json.JSONObject

class GamePreferencesImpl(context: Context) : GamePreferences {
    private val prefs: SharedPreferences
    private val gson = Gson()

    companion object {
        const val PREFS_FILE_NAME = "com.bralevo.GamePreferences"
        const val KEY_CHEAT = "cheat"
        const val KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG = "exit_dialog_key"
        const val KEY_PREF_WINDOW_SESSION_ID_MAP = "window_session_id_map"
        const val KEY_LOCAL_STORAGE_MAP = "LOCAL_STORAGE_MAP"
    }


    init {
        prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }

    override fun setCheat(cheat: String) {
        prefs.edit().putString(KEY_CHEAT, cheat).apply()
    }

    /**
     * Returns the raw stored JSON text, or "{}" when nothing has been saved yet.
     */
    override fun getLocalStorageValues(): String {
        return prefs.getString(KEY_LOCAL_STORAGE_MAP, JSONObject().toString()).orEmpty()
    }

    /**
     * On a JSONException the trace is printed and the map built so far is returned; it is empty if
     * the stored text does not parse at all.
     */
    fun loadAllLocalStorageValuesMap(): MutableMap<String, String> {
        val results = HashMap<String, String>()
        val storedValue = prefs.getString(KEY_LOCAL_STORAGE_MAP, JSONObject().toString())

        try {
            val jsonObject = JSONObject(storedValue)
            val keyIterator = jsonObject.keys()

            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                val value = jsonObject.getString(key)

                results[key] = value
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return results
    }

    override fun saveLocalStorageValue(key: String, value: String) {
        // Merges into the full stored map, so saving an existing key overwrites its value.
        val mutationMap = loadAllLocalStorageValuesMap().apply {
            set(key, value)
        }
        val json = JSONObject(mutationMap).toString()

        prefs.edit().apply {
            // The removal is committed on its own first. The outer commit then writes the new
            // value, so the key is briefly absent between the two synchronous writes.
            remove(KEY_LOCAL_STORAGE_MAP).commit()
            putString(KEY_LOCAL_STORAGE_MAP, json)
        }.commit()
    }

    override fun getWindowSessionIds(): Map<String, String> {
        return getWindowSessionIdMap()
    }

    fun getWindowSessionIdMap(): MutableMap<String, String> {
        val json = prefs.getString(KEY_PREF_WINDOW_SESSION_ID_MAP, null)
        // A TypeToken keeps the generic map type for Gson. A missing key, or JSON that parses to
        // null, falls back to an empty mutable map.
        val map: Map<String, String>? = json?.let { gson.fromJson(it, object : TypeToken<Map<String ,String>>(){}.type) }
        return map?.toMutableMap() ?: mutableMapOf()
    }

    override fun saveWindowSessionId(gameId: String, windowSessionId: String) {
        val map = getWindowSessionIdMap()
        map[gameId] = windowSessionId
        prefs.edit().putString(KEY_PREF_WINDOW_SESSION_ID_MAP, gson.toJson(map)).apply()
    }

    override fun removeWindowSessionId(gameId: String) {
        val map = getWindowSessionIdMap()
        if (map.containsKey(gameId)) {
            map.remove(gameId)
        }
        // The map is written back even when the id was absent, which rewrites the same content.
        prefs.edit().putString(KEY_PREF_WINDOW_SESSION_ID_MAP, gson.toJson(map)).apply()
    }

    override fun removeWindowSessionIds() {
        // Drops every stored window session id at once by removing the whole key.
        prefs.edit().remove(KEY_PREF_WINDOW_SESSION_ID_MAP).apply()
    }

    override fun getCheat(): String {
        return prefs.getString(KEY_CHEAT, "").orEmpty()
    }

    override fun setNotShowExitDialogAgain(doNotShowExitDialogAgain: Boolean) {
        prefs.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG, doNotShowExitDialogAgain).apply()
    }

    /**
     * Returns false until the user has opted out.
     */
    override fun getNotShowExitDialogAgain(): Boolean = prefs.getBoolean(KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG, false)
}
