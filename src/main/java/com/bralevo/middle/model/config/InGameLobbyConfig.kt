package com.bralevo.middle.model.config

import com.bralevo.middle.model.Category
import com.google.gson.annotations.SerializedName

/**
 * The in-game lobby's configs ("In_Game_Lobby_Config"): the categories it offers.
 */
class InGameLobbyConfig {
    @SerializedName("categories")
    val categories: List<Category> = ArrayList()
}
