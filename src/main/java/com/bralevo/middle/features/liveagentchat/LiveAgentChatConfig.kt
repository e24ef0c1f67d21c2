/*
 * Holds the live agent chat settings read by Gson. Each property's backing field is bound to a
 * snake_case JSON key by SerializedName.
 */
package com.bralevo.middle.features.liveagentchat

import com.google.gson.annotations.SerializedName

data class LiveAgentChatConfig(
    @field:SerializedName("endpoint_url")
    val endpointUrl: String,

    @field:SerializedName("department_id")
    val departmentId: String,

    @field:SerializedName("api_key")
    val apiKey: String,

    @field:SerializedName("offline_chat_url")
    val offlineChatUrl: String,

    @field:SerializedName("online_chat_url")
    val onlineChatUrl: String
)
