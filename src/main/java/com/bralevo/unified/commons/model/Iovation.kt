/*
 * Holds registration and pas switches read by Gson, each false unless the config sets it.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class Iovation(
    @SerializedName(value = "registration_enabled")
    val isRegistrationEnabled: Boolean = false,
    @SerializedName(value = "pas_enabled")
    val isPasEnabled: Boolean = false
)
