/*
 * Builds the network lambda that sets one text player tag naming leaderboard id as the primary
 * widget, sent through the UMS service with an empty second list.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.core.client.ums.proxy.api.IUmsService
import com.bralevo.unified.network.NCNetworkManager

internal fun setPrimaryWidgetTagCall(id: Long): (NCNetworkManager) -> Unit = { it: NCNetworkManager ->
	val tags = arrayOf(
        PlayerTagData().apply {
            name = "pub/casino/client/widgets/primary"
            // For id 42 the value is type=leaderboard;leaderboard_id=42.
            value = "type=leaderboard;leaderboard_id=$id"
            type = "text"
        }
    )
	it.getServiceImplementation(IUmsService::class.java).setPlayerTags(
        mutableListOf<PlayerTagData>(*tags),
        kotlin.collections.emptyList(),
        "sdfsf", 0)
}
