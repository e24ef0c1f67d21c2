/*
 * Serves the in-game lobby by passing category game lookups to the games repository and reading
 * the category list from the repository's configuration.
 */
package com.bralevo.middle.ingamelobby

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.model.Category
import com.bralevo.unified.commons.model.LobbyGameInfo

class InGameLobbyImpl(
    private val repository: Repository,
    private val gamesRepository: GamesRepository) : InGameLobby {

    override fun gamesForCategory(category: Category): List<LobbyGameInfo> {
        return gamesRepository.getLobbyGames(category)
    }

    override fun getCategories(): List<Category> {
        // Throws IllegalStateException when the config is null; an empty list is returned as is.
        return repository.inGameLobbyConfig?.categories
            ?: error("inGameLobbyConfig is missed")
    }
}
