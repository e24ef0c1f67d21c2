/*
 * Three modes that Gson reads and writes as Config, Disabled or Backend.
 */
package com.bralevo.middle.features.rtp

import com.google.gson.annotations.SerializedName

enum class RtpType {
    @SerializedName("Config")
    CONFIG,

    @SerializedName("Disabled")
    DISABLED,

    @SerializedName("Backend")
    BACKEND
}
