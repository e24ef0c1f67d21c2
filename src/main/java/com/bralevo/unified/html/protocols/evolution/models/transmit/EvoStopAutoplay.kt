package com.bralevo.unified.html.protocols.evolution.models.transmit

import com.google.gson.annotations.SerializedName

/**
 * Asks the game to stop its autoplay; sent as JSON.
 */
class EvoStopAutoplay(
    @SerializedName("command")
    val command: String = "stopAutoplay"
)
