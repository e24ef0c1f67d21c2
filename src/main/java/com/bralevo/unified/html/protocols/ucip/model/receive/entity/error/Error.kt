/*
 * Carries an error type and a description, both read from JSON by the Gson field names.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive.entity.error

import com.google.gson.annotations.SerializedName

class Error(
    @SerializedName("type") val type: String,
    @SerializedName("description") val description: String
)
