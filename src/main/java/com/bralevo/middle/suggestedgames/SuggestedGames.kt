/*
 * Declares an interface that returns lobby game lists, one of them built from a nullable
 * recently-played list.
 */
package com.bralevo.middle.suggestedgames

import com.bralevo.unified.commons.model.LobbyGameInfo

interface SuggestedGames {

    companion object {
        const val CATEGORY_ID = "suggested_games"
    }

    fun getSuggestedGames(): List<LobbyGameInfo>
    fun getMergedGamesList(recentlyPlayedGames: List<LobbyGameInfo>?): List<LobbyGameInfo>
}
