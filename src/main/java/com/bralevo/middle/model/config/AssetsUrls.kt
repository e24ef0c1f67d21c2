/*
 * Gson model of CDN base URLs: configs defaults to "./", and the other URLs to empty strings.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class AssetsUrls (
    @SerializedName("configs_CDN") val configsCdn: String = "./",
    @SerializedName("games_assets_CDN") var gameAssetsCdn: String = "",
    @SerializedName("games_CDN") val gameCdn: String = "",
    @SerializedName("lobby_assets_CDN") val lobbyAssetsCdn: String = ""
)
