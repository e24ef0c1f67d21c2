/*
 * Carries three Gson-mapped booleans, one per context: logged-in lobby, logged-out lobby and game.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to false when its key is omitted.
 */
data class RegulationLabelConfig(
    @SerializedName("lobby_logged_in")
    val isLobbyLoggedInEnabled: Boolean = false,

    @SerializedName("lobby_logged_out")
    val isLobbyLoggedOutEnabled: Boolean = false,

    @SerializedName("game")
    val isInGameEnabled: Boolean = false,
)
