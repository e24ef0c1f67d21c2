/*
 * Callable wrapper that passes launch parameters to the activity's finishWithNewGame, so callers
 * use it like a function.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.game.LaunchGameParams

class FinishWithNewGameReference(
    private val activity: NewGameDetailsActivity
) {
    operator fun invoke(params: LaunchGameParams) {
        activity.finishWithNewGame(params)
    }
}
