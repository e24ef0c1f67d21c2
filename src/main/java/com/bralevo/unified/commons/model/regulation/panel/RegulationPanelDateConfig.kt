/*
 * Holds date display flags for both lobby login states plus a pattern string, each mapped from its
 * JSON key.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.google.gson.annotations.SerializedName

/**
 * The format defaults to a slash-separated day/month/year pattern with a four-digit year.
 */
data class RegulationPanelDateConfig(
    @SerializedName("lobby_logged_in")
    val isLobbyLoggedInEnabled: Boolean = false,

    @SerializedName("lobby_logged_out")
    val isLobbyLoggedOutEnabled: Boolean = false,

    @SerializedName("format")
    val format: String = "dd/MM/yyyy",
)
