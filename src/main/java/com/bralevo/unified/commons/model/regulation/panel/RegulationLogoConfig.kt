/*
 * Same three-context shape as the label settings, with Gson-mapped booleans for the logged-in
 * lobby, logged-out lobby and game.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * Omitted flags stay false.
 */
data class RegulationLogoConfig(
    @SerializedName("lobby_logged_in")
    val isLobbyLoggedInEnabled: Boolean = false,

    @SerializedName("lobby_logged_out")
    val isLobbyLoggedOutEnabled: Boolean = false,

    @SerializedName("game")
    val isInGameEnabled: Boolean = false,
)
