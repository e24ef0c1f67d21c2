/*
 * An invocable object that writes one GetPlayerInfoRequest for every PlayerInfo code to the
 * manager's connector. It registers no handler for the reply.
 */
package com.bralevo.middle.ums

import com.bralevo.middle.ums.message.GetPlayerInfoRequest
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.network.NCNetworkManager

internal object GetPlayerInfoAction : (NCNetworkManager) -> Unit {

    override fun invoke(networkManager: NCNetworkManager) {
        networkManager.connector.write(GetPlayerInfoRequest("marked",
            PlayerInfo.allCodes(), null, false)
        )
    }
}
