package com.bralevo.gameplatform.context

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.Flow

/**
 * What a running game tells about itself: its code, its busy state (round, autoplay, blocked UI)
 * and whether it has loaded.
 */
interface IGameBusyInterface {
    val currentGameCode: String
    val gameBusyManager: BusyManager.GameBusyManager
    fun gameLoadedFlow(): Flow<Boolean>
}
