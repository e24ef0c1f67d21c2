/*
 * Chat kinds with Gson wire names; JSON strings like "Liveagent" map to LIVE_AGENT.
 */
package com.bralevo.middle.features.chat

import com.google.gson.annotations.SerializedName

enum class ChatType  {
    @SerializedName("Bralevo")
    BRALEVO,
    @SerializedName("External")
    EXTERNAL,
    @SerializedName("Liveagent")
    LIVE_AGENT,
    @SerializedName("None")
    NONE
}
