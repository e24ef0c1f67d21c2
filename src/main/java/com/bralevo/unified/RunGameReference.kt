/*
 * Function object that hands launch parameters to the activity so that it starts the game.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.game.LaunchGameParams

internal class RunGameReference(private val activity: MainActivity) : (LaunchGameParams) -> Unit {
    override fun invoke(params: LaunchGameParams) = activity.runGame(params)
}
