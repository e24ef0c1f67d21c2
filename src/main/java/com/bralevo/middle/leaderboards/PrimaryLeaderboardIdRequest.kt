/*
 * Singleton request that, when invoked with a network manager, asks the UMS service for player
 * tags using fixed arguments.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.core.client.ums.proxy.api.IUmsService
import com.bralevo.unified.network.NCNetworkManager

internal object PrimaryLeaderboardIdRequest : (NCNetworkManager) -> Unit {

    override fun invoke(manager: NCNetworkManager) {
        // Whatever getPlayerTags returns is discarded here.
        manager.getServiceImplementation(IUmsService::class.java)
            .getPlayerTags(
                "fadf",
                "pub/casino/client/widgets/primary",
                0
            )
    }
}
