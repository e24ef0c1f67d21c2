/*
 * A Style for a menu item's child view, with a flag for extra bottom space.
 */
package com.bralevo.middle.model.menu

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.style.Style

class MenuItemStyle : Style() {
    @SerializedName("boolean:extra_bottom_space")
    var extraBottomSpace: Boolean = false
}
