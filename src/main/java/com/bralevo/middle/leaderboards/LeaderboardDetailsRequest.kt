/*
 * Wraps a leaderboard details request for one leaderboard id as a function of NCNetworkManager, so
 * it can be passed wherever such a function is expected.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.casino.client.game.leaderboards.proxy.api.ILeaderboardsService
import com.bralevo.unified.network.NCNetworkManager

internal class LeaderboardDetailsRequest(
    private val leaderboardId: Long
) : (NCNetworkManager) -> Unit {

    override fun invoke(manager: NCNetworkManager) {
        // Only the leaderboard id is supplied; every other argument to details is null.
        manager
            .getServiceImplementation(ILeaderboardsService::class.java)
            .details(null, null, null, null, leaderboardId, null, null)
    }
}
