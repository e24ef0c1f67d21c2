/*
 * Lists the My Games screen layouts, and Gson maps each constant from its capitalized JSON name.
 */
package com.bralevo.middle.features.mygamesscreentype

import com.google.gson.annotations.SerializedName

enum class MyGamesScreenType {
    @SerializedName("Combined")
    COMBINED,

    @SerializedName("Favorites")
    FAVORITES,

    @SerializedName("ReadyToPlay")
    READY_TO_PLAY,
}
