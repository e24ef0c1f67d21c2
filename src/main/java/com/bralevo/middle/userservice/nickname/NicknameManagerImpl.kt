/*
 * Changes the user's nickname by passing apiCall a lambda that obtains the INicknameService
 * implementation and calls updateNickname, with the success and error response classes supplied
 * alongside. Nickname change notifications come out as a Flow.
 */
package com.bralevo.middle.userservice.nickname

import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameErrorResponse
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameResponse
import com.bralevo.middle.network.Network
import com.bralevo.system.gateway.security.authentication.messages.NicknameNotification
import com.bralevo.unified.network.nickname.api.INicknameService
import kotlinx.coroutines.flow.Flow

class NicknameManagerImpl(val network: Network) : NicknameManager {

    override suspend fun updateNickname(nickname: String) {
        network.networkManager.apiCall(
            UpdateNicknameResponse::class.java,
            UpdateNicknameErrorResponse::class.java
        ) {
            it.getServiceImplementation(INicknameService::class.java).updateNickname(nickname)
        }
    }

    /**
     * The Flow comes straight from the event handler that the network manager registers for
     * NicknameNotification messages.
     */
    override fun userNicknameNotificationFlow(): Flow<NicknameNotification> =
        network.networkManager.registerEventHandler(NicknameNotification::class.java)

}
