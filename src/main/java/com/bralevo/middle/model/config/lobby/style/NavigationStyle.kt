/*
 * Extends Style with a navigation position that Gson fills and only this class can set.
 */
package com.bralevo.middle.model.config.lobby.style

import com.google.gson.annotations.SerializedName

class NavigationStyle : Style() {
    @SerializedName("string:navigation_position")
    var navigationPosition: String? = null
        private set
}
