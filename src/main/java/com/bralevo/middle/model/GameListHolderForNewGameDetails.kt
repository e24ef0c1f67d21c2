/*
 * Holds the game list and starting position for a new-game details screen, and fills them only
 * once. Both setters write only while the list is empty, so clearData must run before new data can
 * replace the old.
 */
package com.bralevo.middle.model

import com.bralevo.unified.commons.model.LobbyGameInfo

class GameListHolderForNewGameDetails {
    var list: List<LobbyGameInfo> = listOf()
        private set
    val gameInfoList: List<LobbyGameInfo>
        get() = list
    var initItemPosition: Int = -1
        private set

    fun clearData() {
        list = listOf()
        initItemPosition = -1
    }

    fun setGameInfo(lobbyGameInfo: LobbyGameInfo) {
        if (list.isEmpty()) {
            list = listOf(lobbyGameInfo)
            initItemPosition = 0
        }
    }

    fun setGameInfoList(
        gameList: List<LobbyGameInfo>,
        isNewGamesDetailsScrollDisabled: Boolean,
        gameId: String
    ) {
        if (list.isEmpty()) {
            list = if (isNewGamesDetailsScrollDisabled)
                // first throws if no game has gameId, while the scrolling branch leaves
                // initItemPosition at -1 in that case.
                listOf(gameList.first { it.id == gameId })
            else
                gameList

            initItemPosition =
                if (isNewGamesDetailsScrollDisabled) 0 else gameList.indexOfFirst { it.id == gameId }
        }
    }
}
