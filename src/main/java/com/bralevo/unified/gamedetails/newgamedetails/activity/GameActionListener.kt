/*
 * Callbacks a game card uses to ask its host to toggle a game's favorite flag or launch the game
 * in real or demo mode.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.model.LobbyGameInfo

interface GameActionListener {
    fun onFavoriteGameIconClicked(gameInfo: LobbyGameInfo, isFavorite: Boolean)
    fun onRunGame(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>)
    fun onRunGameForDemo(gameInfo: LobbyGameInfo, analyticsParams: Map<String, String>)
}
