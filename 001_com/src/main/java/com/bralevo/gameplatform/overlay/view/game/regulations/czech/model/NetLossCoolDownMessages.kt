package com.bralevo.gameplatform.overlay.view.game.regulations.czech.model

import com.bralevo.casino.common.types.game.common.notification.CooldownTimerInfo
import com.bralevo.casino.gateway.game.messages.common.CooldownTimerNotification
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.unified.network.NCNetworkManager
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The net-loss panel's server data: the cooldown notices as they come, and the lifetime casino
 * net loss (total bets less total wins, from the wallet's lifetime statistics), asked once per
 * collection.
 */
class NetLossCoolDownMessages(private val networkManager: NCNetworkManager) : INetLossCoolDownMessages {

    override val coolDownTimerFlow: Flow<CooldownTimerInfo> =
        networkManager.registerEventHandler(CooldownTimerNotification::class.java).map { it.data }

    override val lostMoneyFlow: Flow<Long> = flow {
        val response = networkManager.apiCall(
            UMSGW_GetPlayerLifetimeStatisticsResponse::class.java,
            UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java,
            { manager: NCNetworkManager ->
                manager.getServiceImplementation(IWalletService::class.java)
                    .getPlayerLifetimeStatistics(null, null, listOf(TOTAL_WINS, TOTAL_BETS), null, PRODUCT)
            }
        )
        val statistics = (response?.data as? GetPlayerLifetimeStatisticsInfo)?.statisticsList.orEmpty()
        fun amount(type: String): BigDecimal =
            statistics.firstOrNull { it.statisticsType == type }?.monetaryValue?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        emit((amount(TOTAL_BETS) - amount(TOTAL_WINS)).movePointRight(2).toLong())
    }

    private companion object {
        const val TOTAL_BETS = "totalbets"
        const val TOTAL_WINS = "totalwins"
        const val PRODUCT = "Casino"
    }
}
