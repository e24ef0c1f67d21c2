/*
 * Keeps the current game content config and answers every game, category and mode query from it. A
 * built-in config serves as a fallback for lookups, and a content filter narrows the lobby lists
 * for this player. Each lobby game is built from its record when asked for, and gets its last
 * played date from an in-memory map and a localized description when it has none.
 * setGameContentConfig replaces the config and recomputes the shared images URL, so queries made
 * before the first call see an empty default config. Favourites and last plays are handed to the
 * games database.
 */
package com.bralevo.middle.data.games

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The games of the configs (Game_Content): the licensee's list and categories, lobby games as the
 * content filter lets this player see them, favourites and last plays kept in the games
 * database.
 */
class GamesRepositoryImpl(
    private val repository: Repository,
    private val gamesDatabase: GamesDatabase,
    private val contentFilter: ContentFilter
) : GamesRepository {

    /**
     * Replaced whole by setGameContentConfig. It is never mutated in place here.
     */
    private var gameContentConfig = GameContentConfig()
    /**
     * Fallback for ids outside the brand list, or ids the current config lacks.
     */
    private var builtInGameContentConfig: GameContentConfig? = null
    private var useDefaultCdn = false
    private var assetsCdn: String? = null
    /**
     * Filled only by saveLastPlayedDate and emptied by removeLastPlayedDate, so only dates saved
     * while this object lives reach the lobby games.
     */
    private val lastPlayedDates = mutableMapOf<String, Long>()

    /**
     * A config value that matches no mode gives DEFAULT, and filterMode likewise gives FILTERS.
     */
    override val searchMode: SearchMode
        get() = SearchMode.values().firstOrNull { it.value == gameContentConfig.searchMode } ?: SearchMode.DEFAULT

    override val filterMode: FilterMode
        get() = FilterMode.values().firstOrNull { it.value == gameContentConfig.filterMode } ?: FilterMode.FILTERS

    /** The licensee's games: those of the brand list, in its order. */
    override val games: List<GameInfo>
        get() = brandGamesIds.mapNotNull { gameContentConfig.getGame(it) }

    /**
     * Counts only favourites that survive the content filter, because lobbyGames is filtered.
     */
    override val favoritesCount: Int
        get() = lobbyGames.count { isFavorite(it.id) }

    /**
     * Records whose favorite flag is false are dropped, and so are ids that no longer resolve to a
     * lobby game.
     */
    override val favorites: Flow<List<LobbyGameInfo>>
        get() = gamesDatabase.favorites.map { records ->
            records.filter { it.favorite }.mapNotNull { getLobbyGame(it.gameId) }
        }

    override val lobbyGames: List<LobbyGameInfo>
        get() = getLobbyGames(false)

    override val categories: List<Category>
        get() = gameContentConfig.categories

    override val gameFilters: List<FilterData>
        get() = gameContentConfig.filterData

    override val bingoGameTypeIcons: Map<String, List<String>>
        get() = gameContentConfig.bingoGameTypeIcons

    override val isSelectedFirstCategory: Boolean
        get() = gameContentConfig.selectedFirstCategory

    override val isAutoscrollCategoryEnabled: Boolean
        get() = gameContentConfig.autoscrollCategoryEnabled

    override val isBingoGameInfoJpInfoEnabled: Boolean
        get() = gameContentConfig.bingoGameInfoJpInfoEnabled

    override val gameDetailsScreenVersion: GameDetailsScreenVersion
        get() = gameContentConfig.gameDetailsScreenVersion.from()

    override val brandGamesIds: List<String>
        get() = gameContentConfig.brandGameList()

    /**
     * The CDN is read on each call, so a change to useDefaultCdn shows here at once.
     */
    override fun getBingoImagesUrl(): String = imagesCdn() + "/bingo"

    override fun getGame(gameId: String, searchFullGameList: Boolean): GameInfo? {
        // The brand list check ignores case, so "ABC" matches "abc". An id outside the list is
        // looked up only in the built-in config.
        if (!searchFullGameList && brandGamesIds.none { it.equals(gameId, true) }) {
            return builtInGameContentConfig?.getGame(gameId)
        }
        // The current config wins, and the built-in one covers ids it lacks.
        return gameContentConfig.getGame(gameId) ?: builtInGameContentConfig?.getGame(gameId)
    }

    /**
     * Searches all games of the config, not just the brand list, and needs an exact match.
     */
    override fun getGameByExternalGameId(gameId: String): GameInfo? =
        gameContentConfig.games.firstOrNull { it.externalGameId == gameId }

    /**
     * A null id gives null without any lookup.
     */
    override fun getLobbyGame(gameId: String?, searchFullGameList: Boolean): LobbyGameInfo? {
        gameId ?: return null
        return getGame(gameId, searchFullGameList)?.let { toLobbyGame(it) }
    }

    override fun getGames(skipContentFilter: Boolean): List<GameInfo> =
        if (skipContentFilter) games else contentFilter.filterItems(games)

    override fun getLobbyGames(skipContentFilter: Boolean): List<LobbyGameInfo> {
        val lobbyGames = games.map { toLobbyGame(it) }
        return if (skipContentFilter) lobbyGames else contentFilter.filterItems(lobbyGames)
    }

    override fun getLobbyGames(filter: GamesRepository.Filter): List<LobbyGameInfo> =
        contentFilter.filterItems(games.map { toLobbyGame(it) }, filter)

    override fun getLobbyGames(category: Category): List<LobbyGameInfo> {
        // Looks ids up in the current config only, with no built-in fallback. Ids it lacks are
        // dropped before filtering.
        val games = category.games.mapNotNull { id -> gameContentConfig.getGame(id)?.let { toLobbyGame(it) } }
        return contentFilter.filterItems(games)
    }

    /**
     * Keyed by the lowercased enum name.
     */
    override fun getGameIntegrationInterface(integrationType: GameInfo.IntegrationType): GameIntegrationInterface? =
        gameContentConfig.gameIntegrationInterfaces[integrationType.name.lowercase()]

    /**
     * A game type of "slots" gives the key "LOBBY_GAME_TYPE_SLOTS".
     */
    override fun getLocalizedGameType(lobbyGameInfo: LobbyGameInfo): String =
        I18N.get("LOBBY_GAME_TYPE_" + lobbyGameInfo.gameType.uppercase())

    /**
     * With no match, the external id is returned unchanged.
     */
    override fun getImsGameId(externalId: String): String = getGameByExternalGameId(externalId)?.id ?: externalId

    override fun getCategory(id: String): Category? = gameContentConfig.getCategory(id)

    override fun isFavorite(gameId: String): Boolean = gamesDatabase.isFavorite(gameId)

    override fun isGameAvailable(gameId: String): Boolean = getLobbyGame(gameId) != null

    override fun hasDownloadableContent(): Boolean =
        games.any { it.gameTechnology == GameInfo.GameTechnology.NGM.value }

    override fun setUseDefaultCdn(isUseDefaultCdn: Boolean) {
        useDefaultCdn = isUseDefaultCdn
    }

    override fun setGameContentConfig(gameContentConfig: GameContentConfig) {
        // Passing no assets CDN leaves the images URL to the environment path.
        setGameContentConfig(gameContentConfig, null)
    }

    override fun setBuiltInGameContentConfig(gameContentConfig: GameContentConfig) {
        builtInGameContentConfig = gameContentConfig
    }

    override fun setGameContentConfig(gameContentConfig: GameContentConfig, assetsCdn: String?) {
        // The categories map is filled before the config is published, so lookups never see it
        // unfilled.
        gameContentConfig.fillCategoriesMap()
        this.gameContentConfig = gameContentConfig
        this.assetsCdn = assetsCdn
        // Runs after assetsCdn is stored, because imagesCdn reads it. The result is shared by all
        // LobbyGameInfo objects.
        LobbyGameInfo.imagesUrl = imagesCdn()
    }

    override suspend fun getRecentlyPlayed(): List<GameRecord> = gamesDatabase.getRecentlyPlayed()

    override suspend fun getFavoriteActions(): List<FavoriteAction>? = gamesDatabase.getFavoriteActions()

    override suspend fun removeFavoriteActions(games: List<String>) = gamesDatabase.removeFavoriteActions(games)

    override suspend fun addFavoriteAction(gameId: String, isFavorite: Boolean): FavoriteAction? =
        gamesDatabase.addFavoriteAction(gameId, isFavorite)

    override suspend fun saveLastPlayedDate(gameInfo: GameInfo, time: Long) {
        // The memory map is updated first, so lobby games built afterwards already carry the date.
        lastPlayedDates[gameInfo.id] = time
        gamesDatabase.saveLastPlayedDate(gameInfo, time)
    }

    override suspend fun removeLastPlayedDate(gameInfo: GameInfo) {
        lastPlayedDates.remove(gameInfo.id)
        gamesDatabase.removeLastPlayedDate(gameInfo)
    }

    override suspend fun mergeWithFavoritesFromServer(games: List<String>) = gamesDatabase.mergeWithFavoritesFromServer(games)

    private fun toLobbyGame(gameInfo: GameInfo): LobbyGameInfo = LobbyGameInfo(gameInfo).apply {
        // A game with no date saved in this run gets 0.
        lastPlayedDate = lastPlayedDates[gameInfo.id] ?: 0
        // a record without its own description takes the localized one (translations/gameDescriptions)
        if (description.isNullOrEmpty()) description = com.bralevo.unified.commons.game.GameInfo.get().getGameDescription(id)
    }

    private fun imagesCdn(): String {
        // Assets CDN first unless the default CDN is forced. For example, useDefaultCdn false with
        // a null assetsCdn falls through to the environment path.
        if (!useDefaultCdn) assetsCdn?.let { return it }
        // Before the configs are initialized, an empty string is returned.
        return if (repository.isConfigInitialized) repository.licenseeEnvironmentConfig.gamesAssetsCdnPath else ""
    }
}
