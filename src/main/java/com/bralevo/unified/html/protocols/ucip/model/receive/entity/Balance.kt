/*
 * Holds a balance value and a win amount, both read from JSON by the Gson field names.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive.entity

import com.google.gson.annotations.SerializedName

class Balance (
    @SerializedName("value") val value: Double,
    @SerializedName("winAmount") val winAmount: Double
)
