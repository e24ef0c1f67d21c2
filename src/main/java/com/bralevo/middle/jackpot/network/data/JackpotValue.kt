/*
 * Gson-mapped holder for the amount of one pool inside a Skywind jackpot.
 */
package com.bralevo.middle.jackpot.network.data

import com.google.gson.annotations.SerializedName

data class JackpotValue(
    @SerializedName("amount") val amount: Double
)
