package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

import com.bralevo.casino.common.types.game.common.notification.CooldownTimerInfo
import kotlinx.coroutines.flow.Flow

/** The server's net-loss and cool-down notifications for the Czech regulation panel. */
interface INetLossCoolDownMessages {
    /** The player's lost money, in cents. */
    val lostMoneyFlow: Flow<Long>

    val coolDownTimerFlow: Flow<CooldownTimerInfo>
}
