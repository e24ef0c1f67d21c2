/*
 * Drives a wheel view that lists games and reports which one the user taps: games are supplied
 * through setGames, and the view can be shown, hidden, opened and closed.
 */
package com.bralevo.unified.commons.game.multiple

import android.view.View
import com.bralevo.unified.commons.model.LobbyGameInfo

interface MultipleGamesWheel {

    fun setVisible(isVisible: Boolean)

    fun getView(): View

    fun open()

    fun close()

    fun setOnGameClickListener(listener: OnGameClickListener)

    /**
     * Prepare games for visualisation.
     */
    fun setGames(games: List<LobbyGameInfo>)

    /**
     * Listener for game click
     */
    interface OnGameClickListener {
        fun onGameClicked(gameInfo: LobbyGameInfo)
    }
}
