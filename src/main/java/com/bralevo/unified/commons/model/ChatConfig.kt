/*
 * Gson-mapped chat settings naming the chat type and an optional live-agent chat config.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.liveagentchat.LiveAgentChatConfig

data class ChatConfig(
    @SerializedName("type") val typeVal: ChatType? = null,
    @SerializedName("liveagent_chat_config") val liveAgentChatConfig: LiveAgentChatConfig? = null
) {
    /**
     * Turns a missing type into ChatType.NONE, so callers always get a non-null value.
     */
    val type: ChatType
        get() = typeVal ?: ChatType.NONE
}
