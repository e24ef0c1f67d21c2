package com.bralevo.unified.network.types.favorites

/**
 * Payload of GetPlayerFavoritesResponse: the ids of the player's favourite games.
 */
class GetPlayerFavoritesInfo {
    var favoriteGames: List<String>? = null
}
