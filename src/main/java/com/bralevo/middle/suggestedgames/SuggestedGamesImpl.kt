package com.bralevo.middle.suggestedgames

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.LobbyGameInfo

class SuggestedGamesImpl(
    @JvmField val gamesRepository: GamesRepository,
    @JvmField val repository: Repository,
) : SuggestedGames {

    override fun getMergedGamesList(recentlyPlayedGames: List<LobbyGameInfo>?): List<LobbyGameInfo> {
        val mergedGamesList = mutableListOf<LobbyGameInfo>()
        // With no recently played games the result stays empty, so suggestions are never returned
        // on their own.
        if (!recentlyPlayedGames.isNullOrEmpty()) {
            mergedGamesList.addAll(recentlyPlayedGames)
            for (game in getSuggestedGames()) {
                // Ids are compared ignoring case, so a suggestion already in recently played is
                // skipped.
                if (!presentInList(recentlyPlayedGames, game)) {
                    mergedGamesList.add(game)
                }
            }
        }
        return mergedGamesList
    }

    override fun getSuggestedGames() : List<LobbyGameInfo> {
        if(!repository.featureConfig.isSuggestedGamesEnabled) return mutableListOf()
        val category = gamesRepository.getCategory(SuggestedGames.CATEGORY_ID)
            ?: return mutableListOf()
        // Each game is wrapped in a new LobbyGameInfo that is flagged as suggested.
        return gamesRepository.getLobbyGames(category).map { LobbyGameInfo(it).apply { isSuggestedGame = true } }
    }
    fun presentInList(recentlyPlayed: List<LobbyGameInfo>, game: LobbyGameInfo): Boolean {
        for (g in recentlyPlayed) {
            if (g.id.equals(game.id, true)) {
                return true
            }
        }
        return false
    }
}
