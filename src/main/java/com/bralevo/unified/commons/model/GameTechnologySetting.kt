/*
 * Holds per-technology game settings read by Gson, where every field has a default, so a missing
 * key leaves false, 0 or null. Version lookup prefers a per-game entry from gamesUniqueVersion
 * over the shared gamesVersion. NULL is one shared instance with every field at its default.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Contains settings for specific game/technology configuration.
 */
class GameTechnologySetting(
    @SerializedName("engine_type")
    val engineType: Int = 0,
    @SerializedName(value = "regulation_panel_enabled")
    val isRegulationPanelEnabled: Boolean = false,
    @SerializedName(value = "game_history_in_panel_enabled")
    val gameHistoryInPanelEnabled: Boolean = false,
    @SerializedName(value = "game_search_enabled", alternate = ["game_search_in_panel_enabled"])
    val gameSearchInPanelEnabled: Boolean = false,
    @SerializedName("launch_url")
    val launchUrl: String? = null,
    @SerializedName("native_menu")
    val nativeMenu: NativeMenu? = null,
    @SerializedName("integration_type")
    val integrationType: GameInfo.IntegrationType? = null,
    @SerializedName("games_version")
    val gamesVersion: String? = null,
    @SerializedName("games_with_unique_version")
    val gamesUniqueVersion: List<GamesUniqueVersion>? = null,
    @SerializedName("game_assets_folder")
    val gameAssetsFolder: String? = null,
    @SerializedName("game_resources_folder")
    val gameResourcesFolder: String? = null,
    @SerializedName("is_downloadable")
    val isDownloadable: Boolean = false,
    @SerializedName("glu_version")
    val gluVersion: List<String>? = null,
    @SerializedName(value = "real_launch_url", alternate = ["game_launch_url"])
    val gameLaunchUrl: String? = null,
    @SerializedName("config")
    val config: String? = null,
    @SerializedName("overridden_technology")
    val overriddenTechnology: String? = null
) {
    /**
     * Takes the version of the first entry whose gameCodes hold id, else gamesVersion; e.g.
     * entries [("2.1", ["a","b"])] with gamesVersion "1.0" give "2.1" for "b", and give "1.0" for
     * "c" or when the list is null.
     */
    fun getGameVersion(id: String): String? {
        return gamesUniqueVersion
            ?.firstOrNull { id in it.gameCodes }
            ?.version
            ?: gamesVersion
    }

    companion object {
        /**
         * Shared all-defaults instance, used as GameTechnologySettingWrapper's default setting.
         */
        val NULL = GameTechnologySetting()
    }
}
