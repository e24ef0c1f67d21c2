package com.bralevo.middle.userservice.nickname

import com.bralevo.system.gateway.security.authentication.messages.NicknameNotification
import kotlinx.coroutines.flow.Flow

/**
 * The player's nickname on the gateway: changes it, and hears when the server asks for one.
 */
interface NicknameManager {
    suspend fun updateNickname(nickname: String)

    fun userNicknameNotificationFlow(): Flow<NicknameNotification>
}
