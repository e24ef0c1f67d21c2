/*
 * Turns the gateway's cooldown timer notifications into two flows: the timer info, skipping
 * notifications with null data, and the lost money in cents taken from each.
 */
package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

import com.bralevo.casino.common.types.game.common.notification.CooldownTimerInfo
import com.bralevo.casino.gateway.game.messages.common.CooldownTimerNotification
import com.bralevo.unified.network.NCNetworkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/** Reads both values from the game gateway's cooldown timer notifications. */
class NetLossCoolDownMessages(private val networkManager: NCNetworkManager) : INetLossCoolDownMessages {

    /**
     * Every read of this property calls registerEventHandler again and returns a new flow.
     */
    override val coolDownTimerFlow: Flow<CooldownTimerInfo>
        get() = networkManager.registerEventHandler(CooldownTimerNotification::class.java).mapNotNull { it.data }

    /**
     * Reads coolDownTimerFlow, so it gets its own new handler too.
     */
    override val lostMoneyFlow: Flow<Long>
        get() = coolDownTimerFlow.map { it.lostMoney }
}
