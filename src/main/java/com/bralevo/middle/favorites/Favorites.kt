package com.bralevo.middle.favorites

import androidx.annotation.StringDef
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow

interface Favorites {
    companion object {
        const val ADD_ACTION = "add"
        const val REMOVE_ACTION = "remove"
    }

    /**
     * Source retention only. Lint limits annotated strings to ADD_ACTION or REMOVE_ACTION, and
     * nothing is checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(ADD_ACTION, REMOVE_ACTION)
    annotation class ChangeFavoritesAction

    enum class Error {
        NO_CONNECTION,
        UMS_ERROR,
        USER_IS_NOT_LOGGED_IN,
    }

    /**
     * Extends Throwable, not Exception, so catch (e: Exception) does not catch it. The message
     * reads, for example, "FavoritesException: NO_CONNECTION".
     */
    class FavoritesException(val error: Error) : Throwable(error.name) {
        override val message: String
            get() = "FavoritesException: $error"
    }

    /**
     * Flow of favorite items.
     */
    fun getFavorites(): Flow<List<LobbyGameInfo>>

    /**
     * Adds the game to favorites
     */
    suspend fun addFavorite(gameInfo: GameInfo)

    /**
     * Removes the game from favorites
     */
    suspend fun removeFavorite(gameInfo: GameInfo)

    /**
     * Adds the game to favorites or removes it from them
     */
    suspend fun setFavorite(gameInfo: GameInfo, isFavorite: Boolean) {
        if (isFavorite) addFavorite(gameInfo) else removeFavorite(gameInfo)
    }

    /**
     * Checks whether the game is in favorites or not
     */
    fun isFavorite(gameInfo: GameInfo): Boolean
}
