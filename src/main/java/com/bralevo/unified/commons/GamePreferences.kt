package com.bralevo.unified.commons

/**
 * What the games keep between launches: cheat string, HTML games' local storage, window session
 * ids, and the exit dialog's "don't show again".
 */
interface GamePreferences {
    fun setCheat(cheat: String)
    fun getCheat(): String
    fun getLocalStorageValues(): String
    fun saveLocalStorageValue(key: String, value: String)
    fun getWindowSessionIds(): Map<String, String>
    fun saveWindowSessionId(gameId: String, windowSessionId: String)
    fun removeWindowSessionId(gameId: String)
    fun removeWindowSessionIds()
    fun setNotShowExitDialogAgain(doNotShowExitDialogAgain: Boolean)
    fun getNotShowExitDialogAgain(): Boolean
}
