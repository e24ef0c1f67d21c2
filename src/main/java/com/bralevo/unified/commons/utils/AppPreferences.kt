/*
 * Keeps a few app values in one private SharedPreferences file and hands out one shared instance
 * per process. Each setter writes with apply, so the new value is readable at once in memory while
 * the write to disk finishes in the background.
 */
package com.bralevo.unified.commons.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Values the app keeps for itself between launches: the splash video it stored, when the after
 * login popup was last shown, the sizes of downloaded games.
 */
class AppPreferences private constructor(context: Context) {

    /**
     * Opened on the application context, so the instance held for the whole process keeps no
     * activity alive.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var splashVideoUrl: String?
        get() = preferences.getString(SPLASH_VIDEO_URL, null)
        set(value) = preferences.edit().putString(SPLASH_VIDEO_URL, value).apply()

    var afterLoginPopupLastShowTime: Long
        get() = preferences.getLong(AFTER_LOGIN_POPUP_LAST_SHOW_TIME, 0L)
        set(value) = preferences.edit().putLong(AFTER_LOGIN_POPUP_LAST_SHOW_TIME, value).apply()

    /**
     * Each game gets its own key, the prefix plus its id: game "abc" is stored under
     * "gameSize_abc".
     */
    fun putGameSize(gameId: String, size: Long) {
        preferences.edit().putLong(GAME_SIZE_PREFIX + gameId, size).apply()
    }

    /**
     * A game whose size was never stored reads as 0.
     */
    fun getGameSize(gameId: String): Long = preferences.getLong(GAME_SIZE_PREFIX + gameId, 0L)

    companion object {
        private const val NAME = "com.bralevo.AppPreferences"
        private const val SPLASH_VIDEO_URL = "splashVideoUrl"
        private const val AFTER_LOGIN_POPUP_LAST_SHOW_TIME = "afterLoginPopupLastShowTime"
        private const val GAME_SIZE_PREFIX = "gameSize_"

        @Volatile
        private var instance: AppPreferences? = null

        // The first check reads the volatile field without locking. The second check, inside
        // synchronized, makes sure that callers racing on the first call still create only one
        // instance. Any later call ignores the context it is given.
        @JvmStatic
        fun instance(context: Context): AppPreferences =
            instance ?: synchronized(this) { instance ?: AppPreferences(context).also { instance = it } }
    }
}
