package com.bralevo.middle.model.gameadvisor

import com.google.gson.annotations.SerializedName

/**
 * The game advisor's answer for a game (the server's "advisorTabs" JSON): tabs of suggested games,
 * of a page to open, or of further tabs.
 */
data class GameAdvisorData(
    @SerializedName("tabList") val tabList: List<Tab>? = null
) {
    data class Tab(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("gameList") val gameList: List<Game>? = null,
        @SerializedName("tabList") val tabList: List<Tab>? = null
    )

    /** A suggested game, by its id. */
    data class Game(
        @SerializedName("id") val id: String = ""
    )
}
