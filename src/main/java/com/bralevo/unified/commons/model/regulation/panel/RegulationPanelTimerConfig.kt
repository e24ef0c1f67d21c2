/*
 * Same per-context flags and format string as the time config, plus switches for server-based time
 * and real game sessions, filled by Gson from snake_case keys.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is defaulted, giving Gson a no-arg constructor, so an empty JSON object yields
 * all flags false and format HH:mm.
 */
data class RegulationPanelTimerConfig(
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
    @SerializedName("based_on_server_time")
    val isTimeBasedOnServer: Boolean = false,
    @SerializedName("game_session_real")
    val isGameSessionRealEnabled: Boolean = false,
    @SerializedName("format")
    val format: String = "HH:mm"
)
