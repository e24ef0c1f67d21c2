/*
 * Gson-mapped Skywind jackpot record with its id, its type and its pools keyed by string, each
 * pool holding an amount.
 */
package com.bralevo.middle.jackpot.network.data

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class SkywindJackpotInfo(
    @SerializedName("jackpotId") val jackpotId: String,
    @SerializedName("jackpotType") val jackpotType: String,
    @SerializedName("pools") val pools: HashMap<String, JackpotValue>
)
