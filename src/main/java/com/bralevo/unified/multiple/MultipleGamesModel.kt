package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * What the game host keeps: the launch it was started with, the play mode, and the game it has open.
 */
class MultipleGamesModel(private val params: LaunchGameParams) : MultipleGamesContract.Model {

    override val gameInfo: LobbyGameInfo?
        get() = params.gameInfo

    override var isRealMode: Boolean = params.isRealMode

    override val isSkipBrokenGameCheck: Boolean
        get() = params.skipBrokenGameCheck

    override val gameState = MultipleGamesContract.GameState()
}
