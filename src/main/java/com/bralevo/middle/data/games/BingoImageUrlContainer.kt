package com.bralevo.middle.data.games

/**
 * Gives where the bingo games' images lie.
 */
interface BingoImageUrlContainer {
    fun getBingoImagesUrl(): String
}
