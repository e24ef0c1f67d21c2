/*
 * Builds a NetLossCoolDownViewModel from the middle layer's network manager and lobby, the game
 * context from the given provider and the CoolDownTimeFormatter object.
 */
package com.bralevo.gameplatform.overlay.view.game.regulations.czech

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.gameplatform.overlay.view.game.regulations.czech.model.CoolDownTimeFormatter
import com.bralevo.gameplatform.overlay.view.game.regulations.czech.model.NetLossCoolDownMessages
import com.bralevo.middle.MiddleLayer

class NLCDViewModelFactory(
    val middleLayer: MiddleLayer,
    private val gameContext: GameContextProvider): ViewModelProvider.NewInstanceFactory()
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Callers must request NetLossCoolDownViewModel, because the result is cast to T without
        // checking modelClass.
        return NetLossCoolDownViewModel(
            NetLossCoolDownMessages(middleLayer.network.networkManager),
            gameContext.getGameContext(),
            middleLayer.lobby,
            CoolDownTimeFormatter
        ) as T
    }
}
