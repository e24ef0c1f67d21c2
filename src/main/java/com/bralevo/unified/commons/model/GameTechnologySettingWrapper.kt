/*
 * Holds the android-keyed technology setting, defaulting to the shared GameTechnologySetting.NULL.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class GameTechnologySettingWrapper(
    @SerializedName("android")
    val setting: GameTechnologySetting = GameTechnologySetting.NULL,
)
