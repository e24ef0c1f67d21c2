package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

import com.bralevo.casino.common.types.game.common.notification.CooldownTimerInfo
import kotlinx.coroutines.flow.Flow

/**
 * What the Czech net-loss panel reads from the server.
 */
interface INetLossCoolDownMessages {

    /** The player's lifetime casino net loss, in cents. */
    val lostMoneyFlow: Flow<Long>

    /** The server's play time and cooldown notices. */
    val coolDownTimerFlow: Flow<CooldownTimerInfo>
}
