package com.bralevo.unified.html.protocols.evolution.models.transmit

import com.google.gson.annotations.SerializedName

/**
 * Subscribes the lobby to the game's events; sent as JSON.
 */
class EvoSubscribe(
    @SerializedName("command")
    val command: String = "subscribe"
)
