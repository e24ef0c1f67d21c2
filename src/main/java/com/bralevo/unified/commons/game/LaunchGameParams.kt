/*
 * Holds the settings for launching a game as a mutable value that can be parcelled, so it can
 * travel in an Android Bundle or Intent. Each one-argument method sets one field and returns this
 * same instance through apply, so calls can be chained after either constructor. Only the game id
 * is required, and every other field starts from its default.
 */
package com.bralevo.unified.commons.game

import android.os.Bundle
import android.os.Parcelable
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.android.parcel.Parcelize

/** Launch game parameters */
@Parcelize
data class LaunchGameParams(
    var gameId: String,
    var gameInfo: LobbyGameInfo? = null,
    var isRealMode: Boolean = true,
    var options: Bundle? = null,
    var brandName: String? = "",
    var multipleGamesEnabled: Boolean = false,
    var skipBrokenGameCheck: Boolean = false,
    var skipKriseCheck: Boolean = false,
    var analyticsParams: Map<String, String> = emptyMap(),
    var isGameSwitch: Boolean = false,
    var htmlGameLaunch: Boolean = false
) : Parcelable {

    // Named argument so the call resolves to the primary constructor with defaults
    constructor(gameCode: String) : this(gameId = gameCode)

    /**
     * A null map leaves the current analytics map in place instead of clearing it.
     */
    fun analyticParams(analyticsParams: Map<String, String>?) = apply {
        analyticsParams?.let {
            this.analyticsParams = analyticsParams
        }
    }

    /**
     * Unlike analyticParams, a null argument is stored here and replaces the empty-string default.
     */
    fun brandName(brandName: String?) = apply {
        this.brandName = brandName
    }

    fun gameId(gameId: String) = apply {
        this.gameId = gameId
    }

    /**
     * This overload, with no argument, reads the id, while the overload above sets it.
     */
    fun gameId(): String {
        return gameId ?: gameInfo?.id ?: ""
    }

    fun gameInfo(gameInfo: LobbyGameInfo?) = apply {
        this.gameInfo = gameInfo
    }

    fun gameSwitch(isGameSwitch: Boolean) = apply {
        this.isGameSwitch = isGameSwitch
    }

    fun multipleGamesEnabled(isEnabled: Boolean) = apply {
        multipleGamesEnabled = isEnabled
    }

    fun options(options: Bundle?) = apply {
        this.options = options
    }

    fun realMode(isRealMode: Boolean) = apply {
        this.isRealMode = isRealMode
    }

    fun skipBrokenGameCheck(isSkip: Boolean) = apply {
        skipBrokenGameCheck = isSkip
    }

    fun skipKRiseCheck(skipKriseCheck: Boolean) = apply {
        this.skipKriseCheck = skipKriseCheck
    }

}
