/*
 * Ties one version string to the game codes that use it, as read by
 * GameTechnologySetting.getGameVersion.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

class GamesUniqueVersion(
    @SerializedName("version")
    val version: String,
    @SerializedName("game_codes")
    val gameCodes: Array<String>
)
