/*
 * Declares the game catalogue contract: lists of games, lobby games, categories and filters,
 * lookups by id or category, favorites and recently played records through suspend calls, and
 * setters that supply game content configuration. Only signatures appear here, so lookup,
 * filtering and storage rules belong to implementations. Filter ties lobby-game queries to
 * ContentFilter's predicate type.
 */
package com.bralevo.middle.data.games

import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.LobbyGameInfo

import kotlinx.coroutines.flow.Flow

interface GamesRepository : BingoImageUrlContainer {

    val searchMode: SearchMode
    val filterMode: FilterMode
    val games: List<GameInfo>
    val favoritesCount: Int
    /**
     * favorites is a Flow that callers collect for updates, while favoritesCount is a plain Int
     * read at call time.
     */
    val favorites: Flow<List<LobbyGameInfo>>
    val lobbyGames: List<LobbyGameInfo>
    val categories: List<Category>
    val gameFilters: List<FilterData>
    /**
     * Each string key maps to a list of strings rather than one value.
     */
    val bingoGameTypeIcons: Map<String, List<String>>
    /**
     * searchFullGameList defaults to false, so callers opt in to the wider search explicitly.
     */
    fun getGame(gameId: String, searchFullGameList: Boolean = false): GameInfo?
    fun getGameByExternalGameId(gameId: String): GameInfo?
    fun getLobbyGame(gameId: String?, searchFullGameList: Boolean = false): LobbyGameInfo?
    fun getGames(skipContentFilter: Boolean): List<GameInfo>
    /**
     * The Boolean overload lets callers bypass content filtering; the other two select by a
     * predicate or a Category.
     */
    fun getLobbyGames(skipContentFilter: Boolean): List<LobbyGameInfo>
    /**
     * Filter is a ContentFilter.Predicate, so callers pass an object whose call(item) returns true
     * for games to keep.
     */
    fun getLobbyGames(filter: Filter): List<LobbyGameInfo>
    fun getLobbyGames(category: Category): List<LobbyGameInfo>
    fun getGameIntegrationInterface(integrationType: GameInfo.IntegrationType): GameIntegrationInterface?
    fun getLocalizedGameType(lobbyGameInfo: LobbyGameInfo): String
    fun getImsGameId(externalId: String): String
    fun getCategory(id: String): Category?
    fun isFavorite(gameId: String): Boolean
    fun isGameAvailable(gameId: String): Boolean
    fun hasDownloadableContent(): Boolean
    fun setUseDefaultCdn(isUseDefaultCdn: Boolean)
    fun setGameContentConfig(gameContentConfig: GameContentConfig)
    fun setBuiltInGameContentConfig(gameContentConfig: GameContentConfig)
    /**
     * This overload also takes a nullable assets CDN string alongside the config.
     */
    fun setGameContentConfig(gameContentConfig: GameContentConfig, assetsCdn: String?)
    suspend fun getRecentlyPlayed(): List<GameRecord>
    /**
     * A null result is distinct from an empty list.
     */
    suspend fun getFavoriteActions(): List<FavoriteAction>?
    suspend fun removeFavoriteActions(games: List<String>)
    /**
     * May return null instead of a FavoriteAction.
     */
    suspend fun addFavoriteAction(gameId: String, isFavorite: Boolean): FavoriteAction?
    suspend fun saveLastPlayedDate(gameInfo: GameInfo, time: Long)
    suspend fun removeLastPlayedDate(gameInfo: GameInfo)
    suspend fun mergeWithFavoritesFromServer(games: List<String>)

    val isSelectedFirstCategory: Boolean
    val isAutoscrollCategoryEnabled: Boolean
    val isBingoGameInfoJpInfoEnabled: Boolean
    val gameDetailsScreenVersion: GameDetailsScreenVersion
    val brandGamesIds: List<String>

    /**
     * Alias for a lobby-game predicate so repository callers need not spell out the generic type.
     */
    interface Filter : ContentFilter.Predicate<LobbyGameInfo>
}
