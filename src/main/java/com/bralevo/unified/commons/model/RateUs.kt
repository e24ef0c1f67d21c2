/*
 * Holds the android_enabled flag mapped through Gson names; false unless set.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class RateUs(     @SerializedName("android_enabled")
                              val isEnabled: Boolean = false
)
