package com.bralevo.middle.data.games

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamesDatabaseFavoritesTest {

    @Test
    fun markedGameShowsInFavouritesAndUnmarkingRemovesIt() = runBlocking {
        val db = GamesDatabase()

        db.addFavoriteAction("fav-game-1", true)
        withTimeout(5000) { db.favorites.first { list -> list.any { it.gameId == "fav-game-1" } } }
        assertTrue(db.isFavorite("fav-game-1"))

        db.addFavoriteAction("fav-game-1", false)
        withTimeout(5000) { db.favorites.first { list -> list.none { it.gameId == "fav-game-1" } } }
        assertFalse(db.isFavorite("fav-game-1"))
        assertTrue(db.getFavoriteActions().any { it.gameId == "fav-game-1" && !it.isFavorite })
    }
}
