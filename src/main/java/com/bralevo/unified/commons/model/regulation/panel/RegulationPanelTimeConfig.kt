/*
 * Gson maps snake_case JSON keys onto on/off flags for lobby (logged in or out) and game (real,
 * fun, demo) contexts, plus a format string.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor and absent keys stay false or
 * HH:mm.
 */
data class RegulationPanelTimeConfig(
    @SerializedName("lobby_logged_in")
    val isLobbyLoggedInEnabled: Boolean = false,
    @SerializedName("lobby_logged_out")
    val isLobbyLoggedOutEnabled: Boolean = false,
    @SerializedName("game_real")
    val isGameRealEnabled: Boolean = false,
    @SerializedName("game_fun")
    val isGameFunEnabled: Boolean = false,
    @SerializedName("game_demo")
    val isGameDemoEnabled: Boolean = false,
    @SerializedName("format")
    val format: String = "HH:mm"
)
