package com.bralevo.middle.model.favorites

/**
 * A favourite change made on this device: the game and whether it became a favourite.
 */
data class FavoriteAction(
    val gameId: String,
    val favorite: Boolean
) {
    constructor(action: RealmFavoriteAction) : this(action.gameId ?: "", action.favorite)

    val isFavorite: Boolean
        get() = favorite
}
